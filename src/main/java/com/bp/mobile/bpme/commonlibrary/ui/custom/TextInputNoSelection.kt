/*
 * A text input that pins the caret to the end of its text, so the user can neither select a range
 * nor move the cursor.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class TextInputNoSelection : TextInputEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val t = text
        // In "abcd", a selection of (0,3) is reset to (4,4). The callback that follows, with both
        // ends at the length, then reaches super.
        if (t != null && (selStart != t.length || selEnd != t.length)) {
            setSelection(t.length, t.length)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
