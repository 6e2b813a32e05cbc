/*
 * Runs a card's add, list and delete cycle against the wallet server. The card interactor adds a
 * card, the session's UserAccount is reloaded and searched by nickname, and WalletCardManager
 * deletes the card by its URI. A second reload must then no longer list it. Every call relies on
 * the access token written to preferences first. The static named helper is also used by the
 * edit-card and PayPal tests.
 */
package com.bp.mobile.bpme.walletlibrary.cards;

import static org.junit.Assert.assertNull;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bp.mobile.bpme.walletlibrary.WalletServer;

/** The wallet's cards: a card added at the wallet server is listed in the session's account; a deleted one leaves it. */
// The wallet tests' own sandbox (instrumentedPackages): the gateway clients, built once per class
// loader, then reach the wallet tests' server (WalletServer), not one an earlier test stopped.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class WalletCardManagerTest {

    @Before
    public void startServer() throws Exception {
        // Runs before each test so this sandbox's gateway clients have a server to reach.
        WalletServer.start();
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
        // The field set, the device-session JSON and the card token string build the add request.
        // blockingGet waits for the add to finish before the account is read.
        interactor.addFuelCard(interactor.buildPaymentRequest(card, new HashSet<>(Arrays.asList("NICK_NAME", "ZIP_CODE")),
                "{\"device_session_id\":\"k1\"}", "tokencc_4111111111111111")).blockingGet();

        UserAccount account = SessionManager.getInstance().getUserAccount();
        // Awaited so that getAccounts holds the server's list as it is after the add.
        account.observeAccount(context).blockingGet();
        PaymentCard listed = named(account.getAccounts(), "Work card");
        // endsWith lets the listed number be masked; only its last four digits are compared.
        assertTrue(listed.getCardNumber().endsWith("1111"));

        TestObserver<Boolean> deleted = WalletCardManager.getInstance().removeCardIfDeleted(context, listed.getCreditCardUri()).test();
        // The delete may deliver its result on the main looper, so each pass idles the main looper
        // and sleeps 20 ms. There are up to 100 passes, about two seconds, and the loop stops once
        // a value has arrived. assertValue then fails if none came.
        for (int i = 0; i < 100 && deleted.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        deleted.assertValue(true);
        // Reloaded again, because the account keeps the list it last observed.
        account.observeAccount(context).blockingGet();
        assertNull(named(account.getAccounts(), "Work card"));
    }

    /**
     * Returns the first card whose nickname equals the given one, or null when none does. Calling
     * equals on the argument means cards with a null nickname are simply skipped.
     */
    public static PaymentCard named(List<PaymentCard> cards, String nickname) {
        for (PaymentCard card : cards) {
            if (nickname.equals(card.getNickname())) return card;
        }
        return null;
    }
}
