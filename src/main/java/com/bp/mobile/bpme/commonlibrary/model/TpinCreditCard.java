/*
 * Extends the card with one more string field, tpin, carried through the same Parcel flow: the
 * parent's five fields go first and tpin goes last.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TpinCreditCard extends CreditCard2 implements Parcelable {
    private String tpin;

    /**
     * The implicit super() call sets the five card fields to empty strings; this sets tpin the
     * same way.
     */
    public TpinCreditCard() {
        tpin = "";
    }

    /**
     * Mirrors writeToParcel: the card fields first, as CreditCard2 reads them, then tpin.
     */
    protected TpinCreditCard(Parcel in) {
        super(in);
        tpin = in.readString();
    }

    public static final Creator<TpinCreditCard> CREATOR = new Creator<TpinCreditCard>() {
        @Override
        public TpinCreditCard createFromParcel(Parcel in) {
            return new TpinCreditCard(in);
        }

        @Override
        public TpinCreditCard[] newArray(int size) {
            return new TpinCreditCard[size];
        }
    };

    public String getTpin() {
        return tpin;
    }

    public void setTpin(String tpin) {
        this.tpin = tpin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(tpin);
    }

    /**
     * Copies the card fields from any CreditCard2 and starts tpin empty, since a plain card has
     * none.
     */
    public TpinCreditCard(CreditCard2 creditCard) {
        super(creditCard);
        tpin = "";
    }
}
