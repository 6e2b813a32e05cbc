package com.bp.mobile.bpme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the launcher, a registered user signs in on the login page shown in the splash; the app makes
 * their wallet, then the onboarding steps (terms, verify phone, communication consent, location,
 * tutorial) lead to the home screen; a fresh start with the saved sign-in goes home again.
 */
// Its own sandbox (instrumentedPackages): the gateway clients keep the server address of the first
// test that built them, as the app keeps its one address; and the sign-in it walks to home leaves
// the session's singletons signed in, so it shares no sandbox with the tests that sign in after it.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.onboardinglibrary.login")
public class SignInTest extends ServedTest {

    @Test
    public void signedInUserGoesThroughTheOnboardingStepsToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Ui.startProviders(app);
        Activity splash = Ui.signInFromLauncher(server, base);

        List<String> texts = Ui.visibleTexts(splash.getWindow().getDecorView());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(server.requests().toString(), server.requests().contains("PUT /api-gateway.example/v1/wallet"));
        assertTrue(texts.toString(), texts.contains("accept_update_button: Accept"));

        Ui.tap(splash, "terms_check_box");
        Ui.tap(splash, "privacy_check_box");
        Ui.tap(splash, "accept_update_button");
        Ui.settleFor(splash, 1500);
        // typed as a person types: the field's length limit follows what it held
        for (String typed : new String[] {"(555) 010", "(555) 010-012", "(555) 010-0123"}) Ui.type(splash, "enter_number_edit_text", typed);
        Ui.tap(splash, "action_continue_button");
        Ui.settleFor(splash, 1500);
        Ui.type(splash, "txt_pin_entry", server.smsTo("+15550100123"));
        Ui.tap(splash, "action_continue_button");
        Ui.settleFor(splash, 2000);
        Ui.tap(splash, "confirm_button");
        Ui.settleFor(splash, 1500);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Ui.tap(splash, "iamreadybutton");
        for (int page = 0; page < 3; page++) Ui.tap(splash, "btn_next");
        Ui.settleFor(splash, 1500);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(server.requests().toString(), server.requests().contains("POST /id.example/v1/phone-verification/check"));

        // a fresh start with the saved sign-in: the splash refreshes the tokens, finds the wallet and goes home
        Activity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Ui.settleFor(again, 5000);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
