/*
 * A parcelable view state with no fields: writeToParcel stores a single int 1, and Creator reads
 * and discards it, so each restored instance is a fresh TutorialState.
 */
package com.bp.mobile.bpme.cmslibrary.ui.tutorial

import android.os.Parcel
import android.os.Parcelable
import core.ViewState

class TutorialState : ViewState {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    class Creator : Parcelable.Creator<TutorialState> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            readInt()
            TutorialState()
        }

        override fun newArray(size: Int) = arrayOfNulls<TutorialState>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialState> = Creator()
    }
}
