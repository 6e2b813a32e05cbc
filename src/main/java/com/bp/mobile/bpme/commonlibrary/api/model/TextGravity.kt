/*
 * Maps alignments to Android Gravity flags; CENTER centers horizontally only.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.view.Gravity

enum class TextGravity(val gravity: Int) {
    LEFT(Gravity.LEFT),
    RIGHT(Gravity.RIGHT),
    CENTER(Gravity.CENTER_HORIZONTAL)
}
