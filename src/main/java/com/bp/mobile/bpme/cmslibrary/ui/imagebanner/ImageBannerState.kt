/*
 * Parcelable view state holding a nullable image URL and text. writeToParcel and CREATOR must use
 * the same order, URL first, or the values swap on restore.
 */
package com.bp.mobile.bpme.cmslibrary.ui.imagebanner

import android.os.Parcel
import android.os.Parcelable
import shared.ViewState

data class ImageBannerState(

    val imageUrl: String?,
    val text: String?
) : ViewState {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable looks up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageBannerState> {
            override fun createFromParcel(parcel: Parcel) = ImageBannerState(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageBannerState>(size)
        }
    }
}
