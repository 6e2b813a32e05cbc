package com.bp.mobile.bpme.walletlibrary.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.walletlibrary.card.CardInteractorImpl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** The wallet's cards: a card added at the wallet server is listed in the session's account; a deleted one leaves it. */
// Its own sandbox (instrumentedPackages): the gateway clients, built once per class loader, then
// reach this test's server, not one an earlier test stopped.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class WalletCardManagerTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        System.setProperty("server.url", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addedCardIsListedAndDeletedCardLeaves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // a signed-in user: the gateway token the sign-in saved
        PreferenceHelper.setString(context, "jwt_access_token", "signed-in-jwt");
        CardInteractorImpl interactor = new CardInteractorImpl(context);
        PaymentCard card = new PaymentCard();
        card.setCardNumber("4111111111111111");
        card.setNickname("Work card");
        interactor.addFuelCard(interactor.buildPaymentRequest(card, new HashSet<>(Arrays.asList("NICK_NAME", "ZIP_CODE")),
                "{\"device_session_id\":\"k1\"}", "tokencc_4111111111111111")).blockingGet();

        UserAccount account = SessionManager.getInstance().getUserAccount();
        account.observeAccount(context).blockingGet();
        List<PaymentCard> cards = account.getAccounts();
        assertEquals(1, cards.size());
        assertEquals("Work card", cards.get(0).getNickname());
        assertTrue(cards.get(0).getCardNumber().endsWith("1111"));

        TestObserver<Boolean> deleted = WalletCardManager.getInstance().removeCardIfDeleted(context, cards.get(0).getCreditCardUri()).test();
        for (int i = 0; i < 100 && deleted.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        deleted.assertValue(true);
        account.observeAccount(context).blockingGet();
        assertTrue(account.getAccounts().isEmpty());
    }
}
