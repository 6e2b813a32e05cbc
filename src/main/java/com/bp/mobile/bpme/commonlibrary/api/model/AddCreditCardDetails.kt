/*
 * Holds the five strings entered when adding a credit card and makes them Parcelable so they can
 * travel in an Android Intent or Bundle. A Parcel stores values by position, not by name, so the
 * Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.os.Parcel
import android.os.Parcelable

data class AddCreditCardDetails(val cardNumber: String?,
                                val cardNickname: String?,
                                val expiryDate: String?,
                                val cvv: String?, val postalCode: String?): Parcelable {

    /**
     * Each readString may return null, which is why every property is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardNumber)
        parcel.writeString(cardNickname)
        parcel.writeString(expiryDate)
        parcel.writeString(cvv)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AddCreditCardDetails> {
        override fun createFromParcel(parcel: Parcel): AddCreditCardDetails {
            return AddCreditCardDetails(parcel)
        }

        override fun newArray(size: Int): Array<AddCreditCardDetails?> {
            return arrayOfNulls(size)
        }
    }
}
