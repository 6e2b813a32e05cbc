package com.bp.mobile.bpme.walletlibrary.editcard;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;
import com.bp.mobile.bpme.walletlibrary.WalletServer;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Edit card, rewards switch on: saving fast-links the card's loyalty id at the loyalty server and tells the wallet.
 * Switch off, Unlink: the fast link is removed at the loyalty server.
 */
// Own sandbox, so the gateway clients reach the wallet tests' server (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class LinkCardTest {

    private StandInServer server;
    private Context context;

    @Before
    public void startServer() throws Exception {
        server = WalletServer.start();
        context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
    }

    /** A member whose one credit card carries this loyalty id at the loyalty server. */
    private void member(String sfId, String loyaltyId, boolean fastLink) {
        server.putLoyaltyAccount(sfId, "{\"linkedCards\":[{\"cardNumber\":\"xxxx1111\",\"loyaltyId\":\"" + loyaltyId + "\","
                + "\"fastLink\":" + fastLink + ",\"cardType\":\"CREDIT\",\"bpCreditCard\":false}]}");
    }

    @Test
    public void savingTheLinkFastLinksTheCard() throws Exception {
        member("member-link", "6000000000000042", false);
        TestObserver<FastLinkStatus> wallet = SessionManager.getInstance().getUserAccount().observeEvents().test();

        new LinkCardModelImpl(context).unlinkLoyaltyCard("6000000000000042").blockingAwait();

        assertTrue(server.requests().toString(), server.requests().contains("POST /eu-api.loyalty.example/loyality-xapi/v1/createprimarybpmeccardlink"));
        assertTrue(server.loyaltyAccount("member-link"), server.loyaltyAccount("member-link").contains("\"fastLink\":true"));
        wallet.assertValue(FastLinkStatus.FAST_LINK_SUCCESS);
    }

    @Test
    public void unlinkingRemovesTheFastLink() throws Exception {
        member("member-unlink", "6000000000000043", true);

        assertTrue(new LinkCardModelImpl(context).checkLoyaltyLinked("6000000000000043").blockingGet());

        assertTrue(server.requests().toString(), server.requests().contains("POST /eu-api.loyalty.example/loyality-xapi/v1/removeprimarybpmeccardlink"));
        assertTrue(server.loyaltyAccount("member-unlink"), server.loyaltyAccount("member-unlink").contains("\"fastLink\":false"));
    }
}
