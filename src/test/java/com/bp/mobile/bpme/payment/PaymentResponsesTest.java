/*
 * Parses raw JSON answers into the payment response classes with Gson and asserts the helper
 * methods that read them. Gson fills fields by name, so the JSON keys here must match the classes'
 * serialized names exactly.
 */
package com.bp.mobile.bpme.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

// The rules the fuel-event poll and the card enrolment read off the gateway's JSON answers.
public class PaymentResponsesTest {

    private final Gson gson = new Gson();

    @Test
    public void eventsAnswerIsReadUnderItsCapitalisedKey() {
        // The event list is nested under a key that starts with a capital letter. FUEL_START is
        // present and FUEL_END is not, so isEventTriggered should be true for one and false for
        // the other.
        RetrieveMetadataResponse response = gson.fromJson("{\"RetrieveMobileTransactionMetadataRequest\":{"
                + "\"transactionStatus\":\"OPEN\",\"paydiantReferenceId\":\"r1\",\"externalEvents\":["
                + "{\"externalEventType\":\"FUEL_PUMP_ACTIVATED\",\"additionalData\":[]},"
                + "{\"externalEventType\":\"FUEL_START\",\"additionalData\":[{\"key\":\"PUMP\",\"value\":\"3\"}]}]}}",
                RetrieveMetadataResponse.class);
        RetrieveMobileTransactionMetadataRequest request = response.getRetrieveMobileTransactionMetadataRequest();
        assertEquals(SessionState.OPEN, request.getTransactionStatus());
        assertTrue(request.isEventTriggered(FuelEventType.FUEL_START));
        assertFalse(request.isEventTriggered(FuelEventType.FUEL_END));
        // getAdditionalInfo looks up a value by key in the second event's additionalData list,
        // because the first event's list is empty.
        assertEquals("3", request.getExternalEvents().get(1).getAdditionalInfo("PUMP"));
    }

    @Test
    public void fuelCardEnrolmentSucceedsOnlyWhenTheLastStatusDetailIsOls202() {
        // This template holds two status detail codes that String.format fills in. Only their
        // order changes between the two cases.
        String answer = "{\"startPaymentAccountEnrollmentResponse\":{\"status\":{\"statusCode\":\"0\","
                + "\"statusDescription\":\"\",\"statusDetails\":[{\"statusCode\":\"%s\"},{\"statusCode\":\"%s\"}]}}}";
        // With OLS-202 last the result is valid, and with the same two codes swapped it is not, so
        // only the last detail's code decides.
        assertTrue(gson.fromJson(String.format(answer, "100", "OLS-202"), PaymentAccountEnrollmentResult.class).isSuccessCodeValid());
        assertFalse(gson.fromJson(String.format(answer, "OLS-202", "100"), PaymentAccountEnrollmentResult.class).isSuccessCodeValid());
    }
}
