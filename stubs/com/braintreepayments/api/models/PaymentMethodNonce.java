/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api.models;

/** The single-use token the gateway returns for a tokenized payment method. */
public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
