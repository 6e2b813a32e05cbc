/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api;

import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

/** Tokenizes a card: the stand-in answers at once with a nonce naming it (number, and expiry when given) for the gateway. */
public class Card {
    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        String expiry = cardBuilder.getExpirationDate();
        fragment.postNonce(new PaymentMethodNonce("tokencc_" + cardBuilder.getCardNumber() + (expiry == null ? "" : "_" + expiry)));
    }
}
