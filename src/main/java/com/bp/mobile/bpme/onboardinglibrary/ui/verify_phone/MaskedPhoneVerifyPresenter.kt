/*
 * Takes the parent's prefix-stripped phone number and runs it through
 * PhoneNumberFormatter.formatNumber, so callers receive the formatted form.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.content.Context
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneNumberFormatter

class MaskedPhoneVerifyPresenter : PhonePrefixStripper() {
    override fun getPhoneWithoutPrefix(context: Context): String {
        return PhoneNumberFormatter.formatNumber(super.getPhoneWithoutPrefix(context))
    }
}
