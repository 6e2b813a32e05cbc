/*
 * Holds a loyalty card's number and URI as strings, together with an Android Drawable for its
 * image. All three are null until they are set, and none of them is checked.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.graphics.drawable.Drawable;

public class LoyaltyCard {

    String cardNumber;
    String cardUri;

    Drawable loyaltyImage;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardUri() {
        return cardUri;
    }

    public Drawable getLoyaltyImage() {
        return loyaltyImage;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardUri(String cardUri) {
        this.cardUri = cardUri;
    }

    public void setLoyaltyImage(Drawable loyaltyImage) {
        this.loyaltyImage = loyaltyImage;
    }
}
