/*
 * Creates a transaction through the gateway against the shared test server and binds the
 * background service. It polls for FUEL_START and checks that exactly one answer comes through,
 * holding FUEL_START but not FUEL_END, after two events requests.
 */
package com.bp.mobile.bpme.payforfuellibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payforfuellibrary.SignedInGateway;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.FuelEventType;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.RetrieveMobileTransactionMetadataRequest;
import com.bp.mobile.bpme.payment2.FuelAccessDetail;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

// The fuelling screens wait on this service: bound, it polls the gateway for the transaction's
// pump events and lets through only the answer that carries the awaited event.
@RunWith(RobolectricTestRunner.class)
public class TransactionBackgroundServiceTest {

    @Test
    public void pollEndsWithTheAnswerCarryingTheAwaitedPumpEvent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts the process's one server or reuses it, then signs in, so the gateway's clients
        // hold its URL and a token.
        StandInServer server = SignedInGateway.start(context);
        ApiResponse created = PaymentServiceGateway.INSTANCE.submitTransaction(new MobileFuelTransactionRequest(
                new ArrayList<>(), "SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET",
                new FuelAccessDetail(30.0, false, "4", "site-1", "", "", new ArrayList<>()))).blockingGet();
        // The reference returned on creation names the transaction whose events are polled below
        // and whose requests are counted at the end.
        String reference = ((PaymentResult.MobileFuelTransaction) created).getResponse()
                .getUpdateMobileTransactionResponse().getPaydiantReferenceId();

        // onBind returns a LocalBinder that hands back the service instance itself, so
        // pollForEvents can be called directly without a real bind.
        TransactionBackgroundService service = ((TransactionBackgroundService.LocalBinder) Robolectric
                .buildService(TransactionBackgroundService.class).create().get().onBind(new Intent())).getService();
        // toList gathers the whole stream and completes only once the poll ends, which it does
        // after the awaited event arrives.
        List<ApiResponse> answers = service.pollForEvents(reference, Collections.singletonList(FuelEventType.FUEL_START))
                .toList().blockingGet();

        assertEquals(1, answers.size());
        RetrieveMobileTransactionMetadataRequest events = ((PaymentResult.GetTransactionEvents) answers.get(0))
                .getResponse().getRetrieveMobileTransactionMetadataRequest();
        assertTrue(events.isEventTriggered(FuelEventType.FUEL_START));
        assertFalse(events.isEventTriggered(FuelEventType.FUEL_END));
        // Two events requests but one answer: the earlier reply was held back for lacking
        // FUEL_START, and the count depends on the server's event pacing.
        assertEquals(2, Collections.frequency(server.requests(),
                "GET /api-gateway.example/v1/mobile-fuel-transactions/" + reference + "/events"));
    }
}
