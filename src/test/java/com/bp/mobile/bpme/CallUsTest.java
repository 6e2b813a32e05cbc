/*
 * Runs the app under Robolectric against the served test server with the loyalty enrolment
 * endpoint made to fail. enrolmentDialogButton starts the providers, opens the main screen and
 * finds a button on the dialog that appears, by its text. Each test presses that button and then
 * drains every activity intent the app started, counting the dial and logout intents.
 */
package com.bp.mobile.bpme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bp.mobile.bpme.us.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's enrolment fails after sign-in: the dialog's "Call us" dials the number and logs out; its "Logout" logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallUsTest extends ServedTest {

    @Test
    public void callUsOnTheEnrolmentDialogDialsTheNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View button = enrolmentDialogButton(app, R.string.button_call_us_alert);
        Ui.press(main, button);

        // dial stays null when no dial intent was started; the String.valueOf in the assertion
        // then compares "null", so the test fails on the assertion instead of with a
        // NullPointerException.
        Intent dial = null;
        int splashes = 0;
        // getNextStartedActivity removes one intent from the queue on each call and returns null
        // when the queue is empty, which ends the loop.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DIAL.equals(started.getAction())) dial = started;
            if ("com.bp.mobile.bpme.app.ACTION_LOGOUT".equals(started.getAction())) splashes++;
        }
        assertEquals("tel:312-555-0100", String.valueOf(dial == null ? null : dial.getData()));
        // the session ends once: one landing screen
        assertEquals(1, splashes);
    }

    @Test
    public void logoutOnTheEnrolmentDialogEndsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View button = enrolmentDialogButton(app, R.string.button_logout_alert);
        Ui.press(main, button);

        // Counts logout intents only; unlike the dial test, any number above zero passes.
        int splashes = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if ("com.bp.mobile.bpme.app.ACTION_LOGOUT".equals(started.getAction())) splashes++;
        }
        // the landing screen opens
        assertTrue(splashes > 0);
    }

    /**
     * Set by enrolmentDialogButton, because each test still needs the activity to press the button
     * after the helper returns.
     */
    private MainActivity main;

    private View enrolmentDialogButton(Application app, int text) throws Exception {
        Ui.startProviders(app);
        // The gateway's loyalty enrolment is down, so the wallet's enrolment fails: the dialog offers a call.
        server.outage("/api-gateway.example/v1/wallet/payment-instruments/unverified");
        // The outage is set before the main screen starts, so the enrolment request made during
        // start-up already fails.
        main = Ui.mainScreen(server, base);

        View button = null;
        // Only the first dialog that is still showing is searched. If no shown dialog holds the
        // text, button stays null and null is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (button == null && dialog.isShowing()) button = Ui.findText(dialog.getWindow().getDecorView(), main.getString(text));
        }
        return button;
    }
}
