/*
 * Drives the feedback screen reached from settings under Robolectric at a fixed phone-size
 * configuration. The @Before method opens the screen. One test sets a rating and a text, submits,
 * and then checks both the request the server recorded and the dialog shown. The other test types
 * a text only.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Signed in, Settings > Give feedback: a rating and a text are sent and thanked for; without a rating nothing can be sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiveFeedbackTest {

    private MainActivity main;

    @Before
    public void openFeedback() throws Exception {
        main = Ui.settingsScreen();
        Ui.press(main, main.findViewById(R.id.feedback_options_text));
    }

    @Test
    public void aRatingAndATextAreSentThenThanked() throws Exception {
        StandInServer server = Ui.serverWithVerifiedPhone();
        ((SimpleRatingBar) main.findViewById(R.id.rating_bar)).setRating(4f);
        Ui.type(main, "feedback_text_input", "Quick and easy");
        Ui.press(main, main.findViewById(R.id.submit_button));

        // Takes the first POST to a contacts path for any database id; [^/]+ matches exactly one
        // path segment.
        String sent = server.requests().stream().filter(r -> r.matches("POST /api.example/imc/v1/rest/databases/[^/]+/contacts")).findFirst().orElse(null);
        // The full request list is the failure message, so a missing send shows what was sent
        // instead.
        assertNotNull(server.requests().toString(), sent);
        String body = server.lastBody(sent);
        // The body is passed as the message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("{\"name\":\"rating\",\"value\":\"4\"}") && body.contains("{\"name\":\"feedback\",\"value\":\"Quick and easy\"}"));
        assertNotNull(Ui.findText(Ui.shownDialog().getWindow().getDecorView(), "Thank you for your feedback"));
    }

    @Test
    public void withoutARatingNothingCanBeSent() {
        Ui.type(main, "feedback_text_input", "Quick and easy");
        // With text but no rating, the submit button stays disabled.
        assertFalse(main.findViewById(R.id.submit_button).isEnabled());
    }
}
