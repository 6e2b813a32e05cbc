/*
 * Parcelable pair holding a view's framework saved state and its view model state, written and
 * read back in the same order.
 */
package com.bp.mobile.bpme.cmslibrary.ui.mvvm

import android.os.Parcel
import android.os.Parcelable
import common.ViewState

data class MvvmCustomViewStateWrapper(
    val superState: Parcelable?,
    val viewState: ViewState?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MvvmCustomViewStateWrapper> {
        /**
         * Reads both fields in the order writeToParcel wrote them, resolving their types with this
         * class's class loader.
         */
        override fun createFromParcel(parcel: Parcel): MvvmCustomViewStateWrapper =
            MvvmCustomViewStateWrapper(
                parcel.readParcelable(MvvmCustomViewStateWrapper::class.java.classLoader),
                parcel.readParcelable(MvvmCustomViewStateWrapper::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<MvvmCustomViewStateWrapper?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(superState, flags)
        parcel.writeParcelable(viewState, flags)
    }
}
