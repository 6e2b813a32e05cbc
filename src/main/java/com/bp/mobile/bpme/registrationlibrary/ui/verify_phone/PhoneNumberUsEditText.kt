/*
 * Keeps the caret at the end of the text by turning any other selection into a collapsed one at
 * the text length.
 */
package com.bp.mobile.bpme.registrationlibrary.ui.verify_phone

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.google.android.material.textfield.TextInputEditText

class PhoneNumberUsEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * How to prevent cursor from moving in an EditText
     */
    @SuppressLint("MissingSuperCall")
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val text = text
        if (text != null && (selStart != text.length || selEnd != text.length)) {
            // setSelection calls back into this method with both ends at the length, which then
            // passes to super; tapping index 1 of "555" moves the caret to 3.
            setSelection(text.length, text.length)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }
}
