/*
 * Screen operations the registration presenter drives: per-field validity markers, submit and
 * progress state, error displays, form reset and fragment navigation.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface RegistrationView : MvpView {
  /**
   * On successful registration the presenter passes true for both flags.
   */
  fun navigateTo(fragment: Fragment, addToBackStack: Boolean,
                 includeAnimation: Boolean)
  fun showErrorMessage(message: String)
  fun showRetryError()
  fun showRegistrationFailure()
  fun setSubmitEnabled(enabled: Boolean)
  fun setProgressVisible(visible: Boolean)
  fun setFirstNameValid(valid: Boolean)
  fun setLastNameValid(valid: Boolean)
  fun setEmailValid(valid: Boolean)
  fun setReferralCodeValid(valid: Boolean)
  fun resetForm()
}
