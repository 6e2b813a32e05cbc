/*
 * Carries five text fields of a card entry and lets Android pass them between components as a
 * Parcel. writeToParcel and the Parcel constructor must use the same field order.
 */
package com.bp.mobile.bpme.commonlibrary.model

import android.os.Parcel
import android.os.Parcelable

data class AddCreditCardDetails(
    val cardNumber: String,
    val cardNickname: String,
    val expiryDate: String,
    val cvv: String,
    val postalCode: String
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. A null string throws here, because
     * every field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flag: Int) {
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
     * Named CREATOR, the name Android looks up to rebuild the object.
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
