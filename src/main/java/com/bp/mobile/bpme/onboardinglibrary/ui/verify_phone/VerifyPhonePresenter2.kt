/*
 * Gives the base verify-phone presenter fixed length settings and widens its expected-length check
 * to allow for formatting characters typed into the number.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneNumberFormatter

class VerifyPhonePresenter2(
    context: Context,
    view: VerifyPhoneView2,
    verifyPhoneFragmentInteractor: PhonePrefixSource,
    schedulerProvider: SchedulerProvider
) : VerifyPhonePresenterBase(context, view, verifyPhoneFragmentInteractor, schedulerProvider) {

    companion object {
        private const val PLAIN_PHONE_LENGTH = 10
        private const val PREFIXED_PHONE_LENGTH = 11
        private const val PREFIX_LENGTH = 10
    }

    override fun getPlainPhoneLength() = PLAIN_PHONE_LENGTH
    override fun getPrefixedPhoneLength() = PREFIXED_PHONE_LENGTH
    override fun getPrefixLength() = PREFIX_LENGTH

    /**
     * Adds one to the base length for each non-digit, so a formatted entry still passes; for
     * example, if the base gives 10 for "(555) 123-4567", its four non-digits make the result 14.
     */
    override fun getExpectedLength(phoneNumber: String): Int {
        return super.getExpectedLength(phoneNumber) + PhoneNumberFormatter.countNonDigits(phoneNumber)
    }
}
