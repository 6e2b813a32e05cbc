/*
 * Defines what the registration presenter delegates: name validation, request building, analytics
 * and error logging, email checks, referral lookup and linking, opt-in status and local state
 * reset.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.RegistrationMethod
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequest

/**
 * Interface for the Registration Interactor.
 */

internal interface RegistrationInteractor {

  fun isValidName(name: String): Boolean

  fun saveUserId(userId: String)

  fun trackEvent(context: Context, isCreate: Boolean, eventName: String, userId: String)

  fun recordEvent(registrationMethod: RegistrationMethod, success: Boolean)

  fun linkAccount(referralCode: String, userId: String)

  /**
   * Country, language and consents are supplied by the implementation rather than the caller.
   */
  fun buildRegisterRequest(
    firstName: String, lastName: String, email: String
  ): RegisterRequest

  fun logError(dateTime: String, code: String)

  fun isConflictError(throwable: Throwable): Boolean

  /**
   * emailPass is required, while emailFail may be null.
   */
  fun checkEmailExists(email: String, emailPass: () -> Unit, emailFail: (() -> Unit)?)

  fun isOptInEnabled(): Boolean

  /**
   * The abstract interactor returns an empty string when no code is stored.
   */
  fun getReferralCode(): String

  fun clearLocalData()

}
