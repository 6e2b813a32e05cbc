/*
 * Carries thirteen nullable strings across Android Parcels. The parcel constructor reads them in
 * the same order that writeToParcel writes them, value1 through value13, and CREATOR builds
 * instances through that constructor. Because the primary constructor is private, unparceling is
 * the only way shown to create one. Any change to the fields must be made identically in both
 * places, or values shift into the wrong properties.
 */
package com.bp.mobile.bpme.walletlibrary.model

import android.os.Parcel
import android.os.Parcelable

data class Secure3DData private constructor(
    val value1: String?,
    val value2: String?,
    val value3: String?,
    val value4: String?,
    val value5: String?,
    val value6: String?,
    val value7: String?,
    val value8: String?,
    val value9: String?,
    val value10: String?,
    val value11: String?,
    val value12: String?,
    val value13: String?,
) : Parcelable {
    /**
     * readString can return null, matching a null given to writeString, so absent values survive
     * the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value1)
        parcel.writeString(value2)
        parcel.writeString(value3)
        parcel.writeString(value4)
        parcel.writeString(value5)
        parcel.writeString(value6)
        parcel.writeString(value7)
        parcel.writeString(value8)
        parcel.writeString(value9)
        parcel.writeString(value10)
        parcel.writeString(value11)
        parcel.writeString(value12)
        parcel.writeString(value13)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class default so each value is printed under the label written in this
     * string rather than under its property name.
     */
    override fun toString(): String =
        "Secure3DData(write=$value1, RemoteActionCompatParcelizer=$value2, read=$value3, " +
            "MediaBrowserCompat\$SearchResultReceiver=$value4, MediaDescriptionCompat=$value5, " +
            "MediaBrowserCompat\$MediaItem\$1=$value6, RatingCompat\$1=$value7, " +
            "MediaBrowserCompat\$CustomActionResultReceiver=$value8, IconCompatParcelizer=$value9, " +
            "MediaDescriptionCompat\$1=$value10, MediaMetadataCompat=$value11, " +
            "MediaBrowserCompat\$ItemReceiver=$value12, MediaBrowserCompat\$MediaItem=$value13)"

    companion object CREATOR : Parcelable.Creator<Secure3DData> {
        override fun createFromParcel(parcel: Parcel): Secure3DData {
            return Secure3DData(parcel)
        }

        /**
         * Gives an array of the requested size filled with nulls, which Parcelable.Creator uses
         * when unparceling arrays.
         */
        override fun newArray(size: Int): Array<Secure3DData?> {
            return arrayOfNulls(size)
        }
    }
}
