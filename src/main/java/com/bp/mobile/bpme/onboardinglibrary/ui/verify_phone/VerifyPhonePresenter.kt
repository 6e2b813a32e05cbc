/*
 * Actions the phone verification screen asks of its presenter: loading a stored number, sending
 * and checking a code, and reacting to typed input.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface VerifyPhonePresenter : Presenter {
    fun loadPhoneNumberFromToken()
    fun requestVerificationCode(phoneNumber: String, countryCode: String);
    fun onPhoneNumberChanged(text: String)
    fun verifyCode(phoneNumber: String, countryCode: String, verificationCode: String);
}
