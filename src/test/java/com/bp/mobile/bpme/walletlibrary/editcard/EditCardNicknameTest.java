/*
 * Adds a card under one nickname through the card interactor and reloads the session account. It
 * then renames the card through LinkCardModelImpl the way the edit screen saves it, and checks the
 * wallet lists it under the new name. The card URI is compared before and after, so a new card
 * added under the new name would not pass. Cards are found with WalletCardManagerTest.named, and
 * the server starts before the test.
 */
package com.bp.mobile.bpme.walletlibrary.editcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.walletlibrary.card.CardInteractorImpl;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManagerTest;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.bp.mobile.bpme.walletlibrary.WalletServer;

/** Edit card: a new nickname saved the way the edit screen saves it is what the wallet lists next. */
// Own sandbox, so the gateway clients reach this test's server (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class EditCardNicknameTest {

    @Before
    public void startServer() throws Exception {
        WalletServer.start();
    }

    @Test
    public void savedNicknameIsListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        // Saving a token under this key makes the session signed in, as in WalletCardManagerTest.
        PreferenceHelper.setString(context, "jwt_access_token", "signed-in-jwt");
        CardInteractorImpl cards = new CardInteractorImpl(context);
        PaymentCard card = new PaymentCard();
        card.setCardNumber("5500000000000004");
        card.setNickname("Old name");
        // Unlike the cards test, the field set holds only NICK_NAME and the device-data string is
        // empty.
        cards.addFuelCard(cards.buildPaymentRequest(card, new HashSet<>(Arrays.asList("NICK_NAME")), "", "tokencc_5500000000000004")).blockingGet();
        UserAccount account = SessionManager.getInstance().getUserAccount();
        account.observeAccount(context).blockingGet();

        LinkCardModelImpl interactor = new LinkCardModelImpl(context);
        // getCreditCard takes a position in the account list, so the card is found by nickname
        // first and its index passed. indexOf gives -1 when no card has that name.
        PaymentCard listed = interactor.getCreditCard(account.getAccounts().indexOf(WalletCardManagerTest.named(account.getAccounts(), "Old name")));
        // getCardNumber picks which card the server updates. updateCreditCard builds the request
        // from the listed card with the new nickname.
        ApiResponse answer = interactor.updateCard(interactor.getCardNumber(listed), interactor.updateCreditCard("Fuel card", listed)).blockingGet();
        // The answer's toString is the assertion message, so an error reply shows what came back.
        assertTrue(answer.toString(), answer instanceof PaymentResult.PaymentCardUpdated);

        account.observeAccount(context).blockingGet();
        // Equal URIs show the existing card was renamed, not a second one added.
        assertEquals(listed.getCreditCardUri(), WalletCardManagerTest.named(account.getAccounts(), "Fuel card").getCreditCardUri());
    }
}
