/*
 * Validates the registration form field by field and, on submit, posts a registration request and
 * routes the outcome to the view. Each change handler updates one validity flag, pushes it to the
 * view, then recomputes the submit button from all four flags. register goes through the
 * interactor's email check and, on either callback, calls sendRegistration, which subscribes to
 * the register API on the io scheduler and handles the result on the main thread. Success clears
 * local data, saves the user id, links any referral and navigates on; failures are logged and
 * mapped to a retry or generic error.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.DateUtil
import com.bp.mobile.bpme.commonlibrary.utils.EmailValidator
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.RegistrationMethod
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.api.response.RegisterResponse
import com.bp.mobile.bpme.onboardinglibrary.auth.SalesforceServiceGenerator
import com.bp.mobile.bpme.onboardinglibrary.registration.consentbase.VerifyEmailFragment as RegistrationSuccessFragment
import retrofit2.HttpException

/**
 * Contains common behaviours for Registration Presenters.
 */
internal abstract class BaseRegistrationPresenter<T>(
  private val context: Context,
  private val interactor: RegistrationInteractor,
  private val schedulers: SchedulerProvider
) : BasePresenter<T>(), RegistrationPresenter where T : RegistrationView {

  private val tag: String = BaseRegistrationPresenter::class.java.simpleName
  /**
   * Read once at construction; a non-empty referral code is valid only at exactly this length.
   */
  private val referralCodeMaxLength: Int =
    context.resources.getInteger(R.integer.referral_code_max_length)

  private var firstNameValid = false
  private var lastNameValid = false
  private var emailValid = false
  /**
   * Starts true because an empty referral code is allowed, while the name and email flags start
   * false until the user types.
   */
  private var referralCodeValid = true

  protected fun isFirstNameValid() = firstNameValid
  protected fun isLastNameValid() = lastNameValid
  protected fun isEmailValid() = emailValid
  protected fun isReferralCodeValid() = referralCodeValid

  /**
   * Subclasses may override this; as written, submit is enabled only when all four flags are true.
   */
  open fun updateSubmitState() {
    val valid = isFirstNameValid() && isLastNameValid() && isEmailValid() && isReferralCodeValid()
    view?.setSubmitEnabled(valid)
  }

  override fun checkConsents() {
    if (interactor.isOptInEnabled()) {
      // Shows the referral code through the error-message slot when opt-in is enabled; a missing
      // code gives an empty message.
      view?.showErrorMessage(interactor.getReferralCode())
    }
  }

  override fun onEmailChanged(email: String) {
    // Empty input is marked invalid without calling the validator.
    emailValid = if (email.isNotEmpty()) EmailValidator.getInstance().isValid(email) else false
    view?.setEmailValid(emailValid)
    updateSubmitState()
  }

  override fun onFirstNameChanged(firstName: String) {
    // Blank input such as three spaces is rejected before the interactor's name validator runs.
    firstNameValid = if (firstName.isNotEmpty() && !firstName.isBlank()) {
      interactor.isValidName(firstName)
    } else {
      false
    }
    view?.setFirstNameValid(firstNameValid)
    updateSubmitState()
  }

  override fun onLastNameChanged(lastName: String) {
    lastNameValid = if (lastName.isNotEmpty() && !lastName.isBlank()) {
      interactor.isValidName(lastName)
    } else {
      false
    }
    view?.setLastNameValid(lastNameValid)
    updateSubmitState()
  }

  override fun onReferralCodeChanged(referralCode: String) {
    // Example: if the resource is 8, both an empty code and an 8-character code pass, while a
    // 5-character code fails.
    referralCodeValid = referralCode.isEmpty() || referralCode.length == referralCodeMaxLength
    view?.setReferralCodeValid(referralCodeValid)

    updateSubmitState()
  }

  override fun register(
    firstName: String,
    lastName: String,
    email: String,
    referralCode: String
  ) {
    view?.resetForm()
    view?.hideProgress()
    view?.setProgressVisible(false)

    // Both callbacks send the registration, so the result of the email check does not change
    // whether the request goes out.
    interactor.checkEmailExists(
      email,
      {
        sendRegistration(firstName, lastName, email, referralCode)
      },
      {
        sendRegistration(firstName, lastName, email, referralCode)
      }
    )
  }

  private fun sendRegistration(firstName: String, lastName: String, email: String, referralCode: String) {
    val request = interactor.buildRegisterRequest(firstName, lastName, email)

    // The subscription is stored in disposables; network work runs on the io scheduler and both
    // handlers run on the main thread.
    disposables.add(
      SalesforceServiceGenerator.getInstance("https://accounts.example/")
        .registerApi
        .getRegisterResponse(request)
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .unsubscribeOn(schedulers.io())
        .subscribe(
          { handleRegisterResponse(it, referralCode) },
          { handleError(it) }
        )
    )
  }

  private fun handleRegisterResponse(data: RegisterResponse, referralCode: String) {
    view?.hideLoading()
    view?.setProgressVisible(true)

    val userId = data.userId
    // A response without a userId counts as a failure even though the call itself succeeded.
    if (userId != null) {

      interactor.recordEvent(RegistrationMethod.REGISTER_SALESFORCE, true)
      interactor.trackEvent(context, true, "RegisterSalesforce", userId)

      // Local data is cleared before the user id is saved and before any referral link is made.
      interactor.clearLocalData()

      // Save user id to app.
      interactor.saveUserId(userId)

      // Linking is skipped for an empty referral code.
      if (referralCode.isNotEmpty()) {
        // Link account to existing
        interactor.linkAccount(referralCode, userId)
      }

      view?.navigateTo(RegistrationSuccessFragment.newInstance(), true, true)

    } else {
      interactor.recordEvent(RegistrationMethod.REGISTER_SALESFORCE, false)
      view?.showRegistrationFailure()
    }
  }

  private fun handleError(throwable: Throwable) {
    view?.hideLoading()
    view?.setProgressVisible(true)

    Logger.error(tag, throwable.message, throwable)

    interactor.recordEvent(RegistrationMethod.REGISTER_SALESFORCE, false)
    // HTTP failures log their status code; other errors log their message, which becomes the text
    // "null" when absent.
    if (throwable is HttpException) {
      interactor.logError(DateUtil.getCurrentDateForFirebase(), throwable.code().toString())
    } else {
      interactor.logError(DateUtil.getCurrentDateForFirebase(), throwable.message.toString())
    }

    // Only an error the interactor judges to be HTTP 409 leads to the retry error; everything else
    // shows the generic failure.
    if (interactor.isConflictError(throwable)) {
      view?.showRetryError()
    } else {
      view?.showRegistrationFailure()
    }
  }
}
