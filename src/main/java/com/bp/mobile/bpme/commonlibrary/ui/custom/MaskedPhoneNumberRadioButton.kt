/*
 * A RadioButton that keeps the raw phone number in `phoneNumber` but displays only the masked form
 * returned by PhoneNumberMasker.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

import o.PhoneNumberMasker

class MaskedPhoneNumberRadioButton : RadioButton {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var phoneNumber: CharSequence = ""
        set(value) {
            field = value
            // The display gets the masked text, while the field keeps the unmasked value.
            setText(PhoneNumberMasker.mask(value))
            invalidate()
        }
}
