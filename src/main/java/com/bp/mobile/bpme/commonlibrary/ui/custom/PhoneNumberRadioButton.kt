/*
 * A radio button whose shown text is PhoneNumberMasker's masked form of phoneNumber. The unmasked
 * number stays only in the property.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import com.bp.mobile.bpme.commonlibrary.utils.PhoneNumberMasker

class PhoneNumberRadioButton(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : RadioButton(context, attributeSet, defStyleAttr) {

    /**
     * The initial "" bypasses the setter, so the text stays untouched until the first assignment.
     */
    var phoneNumber: CharSequence = ""
        set(value) {
            field = value
            text = PhoneNumberMasker.maskPhoneNumber(value)
            invalidate()
        }
}
