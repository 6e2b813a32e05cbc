/*
 * Opens Settings through the Ui helpers, then reads both the rendered screen and the server's
 * consent records for the signed-in user.
 */
package com.bp.mobile.bpme.settingslibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Signed in, Settings from the drawer: the app's version shows; a marketing switch turned on reaches the server as a consent on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsScreenTest {

    @Test
    public void versionShowsAndASwitchTurnedOnIsSentOnLeaving() throws Exception {
        MainActivity main = Ui.settingsScreen();
        // The server is obtained after the screen opens, and its consents for the user are read
        // both before and after the switch is pressed.
        StandInServer server = Ui.serverWithVerifiedPhone();
        List<String> texts = Ui.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("app_version_text: Version 4.12.1"));
        // The consent must be absent at first, so the final check shows that the switch press
        // caused it.
        assertFalse(server.acceptedConsents("bo@example.com").contains("General Marketing"));

        Ui.press(main, main.findViewById(R.id.bp_marketing_email).findViewById(R.id.switch_button));
        // Pressing Home leaves Settings, and the consent is expected to reach the server only
        // after this step.
        Ui.press(main, main.findViewById(R.id.navigation_home));

        assertTrue(server.requests().toString(), server.acceptedConsents("bo@example.com").contains("General Marketing"));
    }
}
