package com.bp.mobile.bpme.onboardinglibrary.registration

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

/**
 * The registration form: field changes, consents and the register request.
 */
interface RegistrationFormPresenter : Presenter {
  fun onFirstNameChanged(firstName: String)
  fun onLastNameChanged(lastName: String)
  fun onEmailChanged(email: String)
  fun onReferralCodeChanged(referralCode: String)
  fun checkConsents()
  /**
   * Only register sends a request; the on*Changed methods just validate and toggle submit.
   */
  fun register(firstName: String, lastName: String, email: String, referralCode: String)
}
