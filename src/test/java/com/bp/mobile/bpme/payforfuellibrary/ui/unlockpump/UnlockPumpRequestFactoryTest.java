/*
 * Builds a fuel-card unlock request from the shared PayForFuelState singleton, then submits that
 * request through the same factory. Order matters: start the gateway, reset the state, fill it,
 * and only then call fetchTransaction and watchTransaction. The request is checked field by field
 * before the submitted answer is checked for a reference id.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.payforfuellibrary.SignedInGateway;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment2.ExtendedPaymentTenderData;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest;
import com.bp.mobile.bpme.payment2.SelectedPaymentInstruments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Unlocking a pump with a fuel card: the request names the chosen pump and station, carries the
// vehicle fields the person entered as the card's tender data, and the gateway opens a
// transaction for that pump.
@RunWith(RobolectricTestRunner.class)
public class UnlockPumpRequestFactoryTest {

    @Test
    public void fuelCardRequestCarriesPumpStationAndVehicleFieldsAndOpensATransaction() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedInGateway.start(context);
        // Clearing the singleton first keeps values left by other tests in the same process out of
        // the request.
        PayForFuelState.reset();
        // The value stored through setSiteName comes back as the pump number, and the value stored
        // through setCurrency comes back as the acceptance location's external id.
        PayForFuelState.getInstance().setSiteName("4");
        PayForFuelState.getInstance().setCurrency("site-77");
        PayForFuelState.getInstance().setToken("acceptance-location-77");
        // Each entry put in this map is expected to come out as one extended tender data key/value
        // pair on the selected card.
        PayForFuelState.getInstance().getVehicleFields().put("ODOMETER", "12000");

        UnlockPumpRequestFactory factory = new UnlockPumpRequestFactory(context);
        // The argument becomes the payment account URI of the first selected instrument.
        MobileFuelTransactionRequest request = factory.fetchTransaction("fuel-card-uri");

        assertEquals("SUBMIT_TENDER_FOR_FUEL_WITH_FUEL_TICKET", request.getExecutingFlowRule());
        assertEquals("4", request.getFuelAccessDetail().getPumpNumber());
        assertEquals("site-77", request.getFuelAccessDetail().getAcceptanceLocationExternalId());
        SelectedPaymentInstruments card = request.getSelectedPaymentInstruments().get(0);
        assertEquals("fuel-card-uri", card.getPaymentAccountUri());
        ExtendedPaymentTenderData odometer = card.getExtendedPaymentTenderData().get(0);
        assertEquals("ODOMETER", odometer.getKey());
        assertEquals("12000", odometer.getValue());

        // blockingGet waits on the returned Single, so the assertion below sees the finished
        // answer. The cast expects the MobileFuelTransaction variant, and any other ApiResponse
        // subtype fails the test with a ClassCastException.
        ApiResponse answer = factory.watchTransaction(request).blockingGet();
        // Only the prefix of the reference id is asserted, so the rest of the id may vary.
        assertTrue(((PaymentResult.MobileFuelTransaction) answer).getResponse()
                .getUpdateMobileTransactionResponse().getPaydiantReferenceId().startsWith("PFF-"));
    }
}
