package com.bp.mobile.bpme.walletlibrary.editcard;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;
import com.bp.mobile.bpme.walletlibrary.WalletServer;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** Edit card, rewards switch on: saving fast-links the card's loyalty id at the loyalty server and tells the wallet. */
// Own sandbox, so the gateway clients reach the wallet tests' server (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class LinkCardTest {

    @Test
    public void savingTheLinkFastLinksTheCard() throws Exception {
        StandInServer server = WalletServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Ui.startProviders(context);
        server.putLoyaltyAccount("member-link", "{\"linkedCards\":[{\"cardNumber\":\"xxxx1111\",\"loyaltyId\":\"6000000000000042\","
                + "\"fastLink\":false,\"cardType\":\"CREDIT\",\"bpCreditCard\":false}]}");
        TestObserver<FastLinkStatus> wallet = SessionManager.getInstance().getUserAccount().observeEvents().test();

        new LinkCardModelImpl(context).unlinkLoyaltyCard("6000000000000042").blockingAwait();

        assertTrue(server.requests().toString(), server.requests().contains("POST /eu-api.loyalty.example/loyality-xapi/v1/createprimarybpmeccardlink"));
        assertTrue(server.loyaltyAccount("member-link"), server.loyaltyAccount("member-link").contains("\"fastLink\":true"));
        wallet.assertValue(FastLinkStatus.FAST_LINK_SUCCESS);
    }
}
