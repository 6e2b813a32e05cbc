/*
 * Each test opens the Details page of Settings in @Before, types into fields by name and presses
 * the update button. It then checks the server's request log, the field errors or whether the
 * button is enabled. Updates are counted with contactUpdates before and after each action, because
 * the server's log is shared and may already hold updates from earlier tests.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Signed in, Settings > Details: a changed name is sent to the user's contact record and comes back; an empty name or a bad ZIP code is not. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountDetailsTest {

    private MainActivity main;
    private StandInServer server;

    @Before
    public void openDetails() throws Exception {
        main = Ui.settingsScreen();
        server = Ui.serverWithVerifiedPhone();
        // The Details tab is found by its label text, which comes from the same string resource
        // the screen uses.
        Ui.press(main, Ui.findText(main.getWindow().getDecorView(), main.getString(R.string.account_details_view_pager)));
    }

    @Test
    public void aNameChangeIsSent() throws Exception {
        // Counting first lets the check below require exactly one new PATCH, however many came
        // before it.
        int before = contactUpdates().size();
        // a name no other test types (the server keeps it for them)
        Ui.type(main, "first_name", "Anne");
        Ui.press(main, update());

        List<String> sent = contactUpdates();
        assertEquals(server.requests().toString(), before + 1, sent.size());
        // The newest PATCH is the last one in the filtered list, and its body carries the name
        // under the key FirstName.
        String body = server.lastBody(sent.get(sent.size() - 1));
        assertTrue(body, body.contains("\"FirstName\":\"Anne\""));

        // The tokens issued after it carry the new name: Home greets it.
        Ui.settleFor(main, 2000);
        // Moving to Home after the wait shows the greeting, which should now use the updated name.
        Ui.press(main, main.findViewById(R.id.navigation_home));
        String home = Ui.visibleTexts(main.getWindow().getDecorView()).toString();
        assertTrue(home, home.contains("greeting_text_view: Good ") && home.contains(", Anne"));
    }

    @Test
    public void anEmptyNameCannotBeSent() {
        // A changed name enables the button first. When clearing the field then disables it, the
        // empty value is what blocks the update, not the absence of a change.
        Ui.type(main, "first_name", "Anna");
        assertTrue(update().isEnabled());
        Ui.type(main, "first_name", "");
        assertFalse(update().isEnabled());
    }

    @Test
    public void aBadZipCodeIsRefused() throws Exception {
        int before = contactUpdates().size();
        // A valid name change is made as well, so the button is enabled and the press reaches the
        // ZIP check.
        Ui.type(main, "first_name", "Anna");
        // A four-digit code is refused, and the count afterwards shows that no PATCH was sent.
        Ui.type(main, "zipcode", "6060");
        Ui.press(main, update());

        List<String> texts = Ui.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("textinput_error: " + main.getString(R.string.zip_code_error)));
        assertEquals(before, contactUpdates().size());
    }

    private View update() {
        return main.findViewById(R.id.update_account_settings_button);
    }

    private List<String> contactUpdates() {
        // Only PATCH requests to the contacts path count as updates, and all other requests in the
        // log are ignored.
        return server.requests().stream().filter(r -> r.startsWith("PATCH /id.example/v1/contacts/")).collect(Collectors.toList());
    }
}
