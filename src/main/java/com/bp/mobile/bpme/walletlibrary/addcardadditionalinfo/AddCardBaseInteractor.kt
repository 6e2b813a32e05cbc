package com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo

import android.content.Context
import android.util.Patterns
import com.bp.mobile.bpme.commonlibrary.utils.ValidationUtils
import com.bp.mobile.bpme.walletlibrary.card.CardInteractorImpl

/** Card enrolment of the add-card flow, plus the checks of its billing and contact details. */
open class AddCardBaseInteractor(context: Context) : CardInteractorImpl(context) {

    fun isValidEmail(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPhone(phoneNumber: String): Boolean = phoneNumber.isNotEmpty() && ValidationUtils.isValidPhone(phoneNumber)

    fun isValidPostcode(postalCode: String): Boolean = postalCode.isNotEmpty() && ValidationUtils.isValidPostcode(postalCode)
}
