/*
 * Carries one card's details as strings and lets Android pass them between components in a Parcel.
 * The parcel constructor reads the fields in exactly the order writeToParcel writes them. The
 * subclass TpinCreditCard appends its own field after these five, so changing the order on either
 * side breaks both. getPaymentAccountId derives its value from creditCardUri rather than storing
 * it.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard2 implements Parcelable {
    private String cardNumber;
    private String expiryDate;
    private String cardType;
    private String nickname;
    private String creditCardUri;

    /**
     * Starts every field as an empty string rather than null, so getPaymentAccountId on a new card
     * takes the empty branch and returns "".
     */
    public CreditCard2() {
        super();
        cardNumber = "";
        expiryDate = "";
        cardType = "";
        nickname = "";
        creditCardUri = "";
    }

    protected CreditCard2(Parcel in) {
        cardNumber = in.readString();
        expiryDate = in.readString();
        cardType = in.readString();
        nickname = in.readString();
        creditCardUri = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild a CreditCard2, or an array of
     * them, from a parcel.
     */
    public static final Creator<CreditCard2> CREATOR = new Creator<CreditCard2>() {
        @Override
        public CreditCard2 createFromParcel(Parcel in) {
            return new CreditCard2(in);
        }

        @Override
        public CreditCard2[] newArray(int size) {
            return new CreditCard2[size];
        }
    };

    /*
     * Returns the part of creditCardUri after '#', which is the paymentAccountId
     */
    private String getPaymentAccountIdFromCreditCardUri (String creditCardUri) {
        // Splitting on '#' keeps only the piece between the first and second '#': "card#42#x"
        // gives "42".
        if (!creditCardUri.isEmpty()) {
            String[] splittedResult = creditCardUri.split("#");
            return splittedResult[1];
        } else {
            return creditCardUri;
        }
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCreditCardUri() {
        return creditCardUri;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPaymentAccountId () {
        return getPaymentAccountIdFromCreditCardUri(creditCardUri);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCreditCardUri(String creditCardUri) {
        this.creditCardUri = creditCardUri;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeString(expiryDate);
        dest.writeString(cardType);
        dest.writeString(nickname);
        dest.writeString(creditCardUri);
    }

    /*
     * This is a copy constructor for this class
     */
    public CreditCard2 (CreditCard2 copyCard) {
        // Copies the five references; strings are immutable, so the copy shares no mutable state
        // with the source.
        this.cardNumber = copyCard.cardNumber;
        this.expiryDate = copyCard.expiryDate;
        this.cardType = copyCard.cardType;
        this.nickname = copyCard.nickname;
        this.creditCardUri = copyCard.creditCardUri;
    }
}
