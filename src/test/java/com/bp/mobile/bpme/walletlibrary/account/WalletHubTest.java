package com.bp.mobile.bpme.walletlibrary.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.MainActivity;
import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.us.R;
import com.bp.mobile.bpme.walletlibrary.accountlist.AccountListFragment;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Signed in, drawer → Wallet: the hub enrols the member in loyalty at the wallet server and shows a
 * new user's empty past purchases; its rewards card row lists the loyalty card, which can be removed.
 */
// Its own sandbox (instrumentedPackages): the gateway clients keep the first server address they were built with.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.bp.mobile.bpme.walletlibrary.account")
public class WalletHubTest extends ServedTest {

    @Test
    public void hubEnrolsShowsNoPastPurchasesAndListsTheRewardsCard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        MainActivity main = Ui.mainScreen(server, base);

        // the drawer's Wallet item
        SessionManager.getInstance().getUserAccount().updateAccount(main, true, false);
        Ui.settleFor(main, 3000);

        List<String> hub = Ui.visibleTexts(main.getWindow().getDecorView());
        assertTrue(server.requests().toString(), server.requests().contains("POST /api-gateway.example/v1/wallet/payment-instruments/unverified"));
        assertTrue(hub.toString(), hub.contains("past_purchase_no_text_view: No past purchases"));
        assertNull(hub.toString(), main.getSupportFragmentManager().findFragmentByTag("RegistrationIncompleteDialog"));
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // its rewards card row: the list shows the loyalty card; removing it deletes it from the wallet
        main.findViewById(R.id.loyalty_card_text_view).performClick();
        Ui.settleFor(main, 1000);
        List<String> list = Ui.visibleTexts(main.getWindow().getDecorView());
        assertTrue(list.toString(), list.contains("credit_card_text_view: Freebees"));

        AccountListFragment screen = (AccountListFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        LoyaltyCard card = new LoyaltyCard();
        card.setCardUri(WalletCardManager.getInstance().getAccountId(main));
        screen.removeCard(card);
        Ui.settleFor(main, 2000);
        String id = card.getCardUri().substring(card.getCardUri().lastIndexOf('#') + 1);
        assertTrue(server.requests().toString(), server.requests().contains("DELETE /api-gateway.example/v1/wallet/payment-instruments/" + id));
        assertTrue(WalletCardManager.getInstance().getAccountId(main).isEmpty());
    }
}
