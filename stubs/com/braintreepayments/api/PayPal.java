/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;

/**
 * Starts a PayPal billing agreement: the stand-in's payer (paypal.payer@example.com, Pat Payer)
 * approves it at once, and the nonce comes back on the main thread after the caller's listeners
 * are added, as it does when PayPal's page returns.
 */
public class PayPal {
    public static void requestBillingAgreement(final BraintreeFragment fragment, PayPalRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.postNonce(new PayPalAccountNonce("tokenpaypal", "paypal.payer@example.com", "Pat", "Payer"));
            }
        });
    }
}
