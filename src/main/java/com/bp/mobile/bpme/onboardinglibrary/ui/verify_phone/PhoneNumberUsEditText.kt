/*
 * Text field that pins the caret to the end of its text, so taps or drags that put the cursor
 * elsewhere or select a range are undone.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class PhoneNumberUsEditText : TextInputEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = text
        if (text != null) {
            if (selStart != text.length || selEnd != text.length) {
                // setSelection calls back here with both ends at the length, and that call reaches
                // super; returning keeps the rejected selection from being passed on.
                setSelection(text.length, text.length)
                return
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

}
