/*
 * Runs the three 3-D Secure steps against the test server in order. First comes a token request
 * for a 30 USD order, then SDK initialisation with its access token. Last is a preauthorization
 * carrying the SDK's consumer ID as DF_REFERENCE_ID. handleAuthResult then stores the resulting
 * values in the pay-for-fuel state, which the test reads back.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bp.mobile.bpme.payforfuellibrary.SignedInGateway;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payment.AdditionalInfo;
import com.bp.mobile.bpme.payment.Order;
import com.bp.mobile.bpme.payment.OrderDetails;
import com.bp.mobile.bpme.payment.OrderRequest;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.PreAuthorizeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

// Paying runs 3-D Secure first: a session token for the order sets up the Cardinal SDK, the
// preauthorization for that SDK session comes back authenticated, and its 3-D Secure values are
// kept (only those the answer fills) for the unlock request.
@RunWith(RobolectricTestRunner.class)
public class CardinalRepositoryImplTest {

    @Test
    public void preauthorizationKeepsTheFilledThreeDsValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedInGateway.start(context);
        // Reset first, because the values land in the singleton state and entries left by another
        // test would spoil the missing-XID check.
        PayForFuelState.reset();
        CardinalRepositoryImpl repository = new CardinalRepositoryImpl(context);

        PaymentResult.Generate3DSToken token = (PaymentResult.Generate3DSToken) repository
                .requestPayment(new OrderRequest(new Order(new OrderDetails(30f, "USD", 1)))).blockingGet();
        PaymentResult.CardinalInitialised session = (PaymentResult.CardinalInitialised) repository
                .initCardinalSDK(context, token.getResponse().getAccessToken()).blockingGet();
        repository.handleAuthResult(repository.requestPaymentToken(new PreAuthorizeRequest(Collections.singletonList(
                new AdditionalInfo("DF_REFERENCE_ID", session.getConsumerID())))).blockingGet());

        // The 3-D Secure values are read back through getFieldErrors, the map handleAuthResult
        // fills.
        HashMap<String, String> threeDs = PayForFuelState.getInstance().getFieldErrors();
        assertEquals("2.1.0", threeDs.get("THREE_DS_VERSION"));
        assertEquals("05", threeDs.get("ECI_FLAG"));
        // Expected as "cavv-" plus the consumer ID, so it must come from this session's
        // preauthorization and not from an earlier one.
        assertEquals("cavv-" + session.getConsumerID(), threeDs.get("CAVV"));
        // XID stands for the case of a value the answer leaves unfilled.
        assertFalse(threeDs.containsKey("XID"));
    }
}
