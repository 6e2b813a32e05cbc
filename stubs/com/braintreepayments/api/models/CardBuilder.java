/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api.models;

/** The card details to tokenize. */
public class CardBuilder {
    private String cardNumber;
    private String expirationDate;

    public CardBuilder cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CardBuilder expirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public CardBuilder cvv(String cvv) {
        return this;
    }

    public CardBuilder postalCode(String postalCode) {
        return this;
    }

    public CardBuilder firstName(String firstName) {
        return this;
    }

    public CardBuilder lastName(String lastName) {
        return this;
    }

    public CardBuilder locality(String locality) {
        return this;
    }

    public CardBuilder streetAddress(String streetAddress) {
        return this;
    }
}
