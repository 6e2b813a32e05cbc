/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;

/**
 * Starts a PayPal billing agreement: the stand-in approves it with a nonce, handed over on the main
 * looper as the real flow returns later (after the caller has added its listeners).
 */
public class PayPal {
    public static void requestBillingAgreement(final BraintreeFragment fragment, PayPalRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> fragment.postNonce(new PaymentMethodNonce("tokenpaypal")));
    }
}
