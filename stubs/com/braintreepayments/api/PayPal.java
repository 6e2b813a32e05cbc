/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

/** Starts a PayPal billing agreement: the stand-in approves it at once with a nonce. */
public class PayPal {
    public static void requestBillingAgreement(BraintreeFragment fragment, PayPalRequest request) {
        fragment.postNonce(new PaymentMethodNonce("tokenpaypal"));
    }
}
