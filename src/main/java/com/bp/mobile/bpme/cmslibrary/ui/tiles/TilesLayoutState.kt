/*
 * Tiles layout view state with no fields; parceling writes one integer, and reading consumes it
 * and returns a new instance.
 */
package com.bp.mobile.bpme.cmslibrary.ui.tiles

import android.os.Parcel
import android.os.Parcelable
import common.ViewState

class TilesLayoutState : ViewState {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Placeholder value; this state carries no fields.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TilesLayoutState> {
        override fun createFromParcel(parcel: Parcel): TilesLayoutState {
            // Reads the integer written by writeToParcel, so the parcel position stays aligned.
            parcel.readInt()
            return TilesLayoutState()
        }

        override fun newArray(size: Int): Array<TilesLayoutState?> =
            arrayOfNulls(size)
    }
}
