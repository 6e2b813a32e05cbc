/*
 * Links a PayPal account through the wallet list interactor with the nonce tokenpaypal. It then
 * reloads the session account and expects an entry named PayPal with the card type
 * Credit_PayPalDiscover. As in the card tests, a session token is saved first, and the wallet
 * server starts before each test.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.walletlibrary.WalletServer;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PayPal: the nonce PayPal gives is linked as the wallet list links it, and the wallet lists a PayPal account. */
// The wallet tests' own sandbox (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class PayPalLinkTest {

    @Before
    public void startServer() throws Exception {
        WalletServer.start();
    }

    @Test
    public void linkedPayPalAccountIsListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        PreferenceHelper.setString(context, "jwt_access_token", "signed-in-jwt");

        // fetchAccount sends the nonce to link the account. blockingGet waits, so the reload below
        // sees the new entry.
        new WalletListInteractorImpl(context).fetchAccount("tokenpaypal").blockingGet();

        UserAccount account = SessionManager.getInstance().getUserAccount();
        account.observeAccount(context).blockingGet();
        PaymentCard payPal = WalletCardManagerTest.named(account.getAccounts(), "PayPal");
        // Checked before getCardType, so a missing entry fails here with a clear message instead
        // of throwing a NullPointerException.
        assertNotNull(payPal);
        assertEquals("Credit_PayPalDiscover", payPal.getCardType());
    }
}
