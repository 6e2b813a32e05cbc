/*
 * Seeds a fuel card directly on the server, reads it back through the session account, and edits
 * its expiry and TPIN with DefaultFuelCardUpdateRules as the fuel-card edit screen does. The
 * result is checked at both ends: the TPIN the server stored for the card's id, and the expiry the
 * wallet lists after a reload. The server is started inside the test, so its handle can both seed
 * the card and read what was stored.
 */
package com.bp.mobile.bpme.walletlibrary.editcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.walletlibrary.WalletServer;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManagerTest;
import com.bp.mobile.bpme.walletlibrary.editcard.view.DefaultFuelCardUpdateRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Edit a fuel card: a new expiry and TPIN saved as the fuel-card edit screen saves them reach the issuer and the wallet. */
// Own sandbox, so the gateway clients reach the wallet tests' server (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class EditFuelCardTest {

    @Test
    public void savedExpiryAndTpinReachTheIssuer() throws Exception {
        StandInServer server = WalletServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        PreferenceHelper.setString(context, "jwt_access_token", "signed-in-jwt");
        // The returned id is kept to read back the TPIN the server stores. The expiry is seeded as
        // month, dash, four-digit year.
        String id = server.addFuelCard("7076550200123456", "08-2028", "Fleet");
        UserAccount account = SessionManager.getInstance().getUserAccount();
        account.observeAccount(context).blockingGet();

        // getFuelCard also takes a list position, so the card is found by nickname first.
        // TpinCreditCard wraps it so a TPIN can be set.
        TpinCreditCard card = new TpinCreditCard(new LinkCardModelImpl(context).getFuelCard(
                account.getAccounts().indexOf(WalletCardManagerTest.named(account.getAccounts(), "Fleet"))));
        card.setExpiryDate("10/30");
        card.setTpin("123456");
        DefaultFuelCardUpdateRules rules = new DefaultFuelCardUpdateRules();
        // The card's payment account id chooses the card, and buildUpdateRequest carries the new
        // expiry and TPIN. blockingGet waits for the reply.
        ApiResponse answer = rules.submitUpdate(card.getPaymentAccountId(), rules.buildUpdateRequest(card)).blockingGet();
        // The reply is cast to FuelCardUpdated, and the test passes only when its response's
        // success code is valid.
        assertTrue(answer.toString(), ((PaymentResult.FuelCardUpdated) answer).getResponse().isSuccessCodeValid());

        // Read from the server's own record, so the TPIN has to have reached the issuer side, not
        // just the local card.
        assertEquals("123456", server.fuelCardTpin(id));
        account.observeAccount(context).blockingGet();
        // Read after another reload, so this comes from the server's updated record. The typed
        // 10/30 is expected back with a day of 01 and a four-digit year.
        assertEquals("01/10/2030", WalletCardManagerTest.named(account.getAccounts(), "Fleet").getExpiryDate());
    }
}
