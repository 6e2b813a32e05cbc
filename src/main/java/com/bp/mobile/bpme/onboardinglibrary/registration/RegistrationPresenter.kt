/*
 * Adds terms and privacy checkbox setters to the registration form presenter contract.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

interface RegistrationPresenter : RegistrationFormPresenter {
    fun setPrivacyChecked(privacyChecked: Boolean)
    fun setTermsChecked(termsChecked: Boolean)
}
