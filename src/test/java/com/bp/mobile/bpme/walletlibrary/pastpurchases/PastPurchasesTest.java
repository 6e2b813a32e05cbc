/*
 * Checks the past-purchases list end to end. The test starts the wallet test server and the app's
 * providers, saves a sign-in token, and adds a card through the gateway. It then runs two fuel
 * transactions, for 20 and 35, and loads receipts through ReceiptListManager on RxJava, expecting
 * 35 first and 20 second. The load is driven by idling the Robolectric main looper.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.ValueHolder;
import com.bp.mobile.bpme.walletlibrary.WalletServer;
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Past purchases: each fuel transaction that reached its receipt is listed, the newest first. */
// Own sandbox, so the gateway clients reach the wallet tests' server (see WalletCardManagerTest).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bp.mobile.bpme.network")
public class PastPurchasesTest {

    /**
     * One client sends every gateway request of the test, synchronously.
     */
    private final HttpClient http = HttpClient.newHttpClient();

    @Test
    public void receiptsAreListedNewestFirst() throws Exception {
        WalletServer.start();
        Ui.startProviders(RuntimeEnvironment.getApplication());
        // a signed-in user: the gateway token the sign-in saved
        PreferenceHelper.setString(RuntimeEnvironment.getApplication(), "jwt_access_token", "signed-in-jwt");
        // The regex keeps only the "uri" value of the response. When no match is found, replaceAll
        // returns the whole body unchanged, and that body is then sent as the card URI.
        String card = post("/wallet/payment-instruments/verified", "{\"networkType\":\"Credit_Visa\",\"account\":"
                + "[{\"key\":\"PAYMENT_METHOD_NONCE\",\"value\":\"tokencc_4111111111111111\"}]}").replaceAll(".*\"uri\":\"([^\"]+)\".*", "$1");
        fuel(card, "20.0");
        fuel(card, "35.0");

        TestObserver<ValueHolder<List<TransactionReceipt>>> page = ReceiptListManager.getInstance().loadReceipts().test();
        // The loop makes at most 100 rounds of idling and 20 ms sleeps, about 2 seconds. If no
        // page has arrived by then, get(0) below throws instead of asserting.
        for (int i = 0; i < 100 && page.valueCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Index 0 must be the newer transaction, so 35.0 precedes 20.0 although it was fuelled
        // second.
        List<TransactionReceipt> receipts = page.values().get(0).getValue();
        assertEquals(35.0, receipts.get(0).getTotalAmount(), 0.001);
        assertEquals(20.0, receipts.get(1).getTotalAmount(), 0.001);
    }

    /** A pump unlocked for the amount with the card, polled until its receipt (as pay for fuel does). */
    private void fuel(String card, String amount) throws Exception {
        // The regex keeps the paydiantReferenceId of the new transaction in the same way as the
        // card URI.
        String reference = post("/mobile-fuel-transactions", "{\"selectedPaymentInstruments\":[{\"paymentAccountUri\":\"" + card
                + "\"}],\"executingFlowRule\":\"FUEL\",\"fuelAccessDetail\":{\"pumpNumber\":\"4\",\"fixedAmount\":" + amount
                + ",\"acceptanceLocationExternalId\":\"st-1\"}}").replaceAll(".*\"paydiantReferenceId\":\"([^\"]+)\".*", "$1");
        // The loop makes exactly four event requests and ignores their responses. It does not
        // check whether the receipt has been reached.
        for (int i = 0; i < 4; i++) {
            http.send(HttpRequest.newBuilder(URI.create(gateway() + "/mobile-fuel-transactions/" + reference + "/events")).build(), HttpResponse.BodyHandlers.ofString());
        }
        Thread.sleep(5);
    }

    private String post(String path, String json) throws Exception {
        // The body is returned whatever the status code, so an error response goes straight into
        // the callers' regex extraction.
        return http.send(HttpRequest.newBuilder(URI.create(gateway() + path)).POST(HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private static String gateway() {
        // If server.url is unset, the concatenation begins with "null" and the requests cannot
        // reach the gateway.
        return System.getProperty("server.url") + "/api-gateway.example/v1";
    }
}
