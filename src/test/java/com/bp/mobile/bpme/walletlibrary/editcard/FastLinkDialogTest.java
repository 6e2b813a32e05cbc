package com.bp.mobile.bpme.walletlibrary.editcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.us.R;
import com.bp.mobile.bpme.walletlibrary.WalletServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * A card another member has fast-linked to their rewards account, added to the wallet: its Edit,
 * rewards switch on, Save: the loyalty server refuses the fast link and the screen's dialog says so.
 */
// Own sandbox, so the gateway clients reach the wallet tests' server (see LinkCardTest).
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.walletlibrary.editcard")
public class FastLinkDialogTest {

    @Test
    public void cardFastLinkedByAnotherMemberShowsTheAlreadyLinkedDialog() throws Exception {
        StandInServer server = WalletServer.start();
        Ui.startProviders(RuntimeEnvironment.getApplication());
        MainActivity main = Ui.mainScreen(server, System.getProperty("server.url"));
        server.fastLinkedElsewhere("4111111111111111");
        Ui.drawerItem(main, "Wallet");
        Ui.press(main, main.findViewById(R.id.main_payment_card_text_view));
        shadowOf(main).clickMenuItem(R.id.submenu_action_add_card);
        Ui.settleFor(main, 1500);
        Ui.type(main, "card_number_edit_text", "4111 1111 1111 1111");
        Ui.type(main, "expiry_date_edit_text", "12/29");
        Ui.type(main, "cvv_edit_text", "123");
        Ui.type(main, "postal_edit_text", "94105");
        Ui.type(main, "nickname_edit_text", "Daily");
        Ui.tap(main, "finish_button");
        Ui.settleFor(main, 2500);
        // the rewards reminder, then the card's Edit
        Ui.tapText(main, "OK");
        Ui.press(main, Ui.find(main, "more_menu"));
        assertTrue(Ui.tapPopupItem(main, "Edit"));
        Ui.settleFor(main, 2000);

        Ui.tap(main, "switch_button");
        Ui.tap(main, "save_button");
        Ui.settleFor(main, 3000);

        assertTrue(server.requests().toString(), server.requests().contains("POST /eu-api.loyalty.example/loyality-xapi/v1/createprimarybpmeccardlink"));
        String dialog = Ui.shownDialog() == null ? "no dialog" : Ui.visibleTexts(Ui.shownDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("message: Link card already linked"));
    }
}
