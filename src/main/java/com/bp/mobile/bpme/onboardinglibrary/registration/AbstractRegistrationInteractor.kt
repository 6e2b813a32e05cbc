/*
 * Gives the registration presenter validation, analytics, consent and request-building helpers,
 * leaving subclasses to decide which consents go into the request. buildRegisterRequest reads
 * country and language from string resources and fills a RegisterRequestBuilder. It then calls the
 * subclass hook createRegistrationRequest, and only after that reads the ConsentManager's request
 * batch and attaches it. Most other methods forward directly to singleton tracking, session, flag
 * or referral helpers.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.model.ConsentRequest
import com.bp.mobile.bpme.commonlibrary.utils.LaunchDarklyManager
import com.bp.mobile.bpme.commonlibrary.utils.ValidationUtils
import com.bp.mobile.bpme.commonlibrary.utils.analytics.appsflyer.AppsFlyerTracker
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.FabricAnalytics
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.RegistrationMethod
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.state2.ReferralCodeStore
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequest
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequestBuilder
import retrofit2.HttpException

/**
 * Implementation of the Registration Interactor.
 */
internal abstract class AbstractRegistrationInteractor(
  private val context: Context, private val userConsentsService: ConsentManager
) : RegistrationInteractor {

  override fun isValidName(name: String) = ValidationUtils.isValidName(name)

  override fun clearLocalData() {
    OnboardingProvider.getInstance().saveState(context)
  }

  /**
   * Returns false when the session has no navigator, because the null navigator falls to the elvis
   * default.
   */
  override fun isOptInEnabled(): Boolean =
    SessionManager.getInstance().navigator?.isEnabled ?: false

  abstract fun createRegistrationRequest()

  /**
   * Not cached: each read calls buildRequestBatch again, so the value reflects the consent manager
   * at the moment it is read.
   */
  private val requiredConsents: List<ConsentRequest>
    get() = userConsentsService.buildRequestBatch(context).requestData

  /**
   * Queues the two loyalty consent types, each with null details.
   */
  protected fun addLoyaltyConsents() {
    addConsent("General Loyalty", null)
    addConsent("Personal Loyalty", null)
  }

  protected fun addLegalConsents() {
    addConsent("Terms and Conditions", null)
    addConsent("Privacy Policy", null)
  }

  private fun createRequestBuilder(
    firstName: String,
    lastName: String,
    email: String,
    country: String,
    language: String,
    siteId: String
  ): RegisterRequestBuilder = RegisterRequestBuilder()
    .withEmail(email)
    .withFirstName(firstName)
    .withLastName(lastName)
    .withCountry(country)
    .withLanguage(language)
    .withReturnApp(siteId)

  override fun buildRegisterRequest(firstName: String, lastName: String, email: String): RegisterRequest {

    val country = context.getString(R.string.registration_country)
    val language = context.getString(R.string.registration_language)
    // The site id is fixed here, unlike country and language, which come from resources.
    val siteId = "bpmeusa"

    return buildRegistrationRequest(firstName, lastName, email, country, language, siteId)
  }

  private fun buildRegistrationRequest(
    firstName: String,
    lastName: String,
    email: String,
    country: String,
    language: String,
    siteId: String
  ): RegisterRequest {

    val requestBuilder = createRequestBuilder(
      firstName, lastName, email, country, language, siteId
    )
    // Set the necessary consents for the registration request
    createRegistrationRequest()
    // This read must follow createRegistrationRequest, so the consent batch is taken only after
    // the subclass hook has run.
    requestBuilder.withConsents(requiredConsents)

    val request = RegisterRequest()
    request.setReqData(requestBuilder.build())
    return request
  }

  override fun saveUserId(userId: String) {
    TrackingManager.getInstance().trackClose(context, userId)
  }

  /**
   * Always passes true as the second argument and null as the third to addPendingConsent; only the
   * type and the optional details vary.
   */
  protected fun addConsent(consentType: String, details: List<String>?) {
    userConsentsService.addPendingConsent(consentType, true, null, details)
  }

  override fun logError(dateTime: String, code: String) {
    TrackingManager.getInstance().trackSearch(context, dateTime, code)
  }

  override fun trackEvent(context: Context, isCreate: Boolean, eventName: String, userId: String) {
    AppsFlyerTracker.trackCompleteRegistration(context, isCreate, eventName, userId)
  }

  override fun recordEvent(registrationMethod: RegistrationMethod, success: Boolean) {
    FabricAnalytics.logSignUp(registrationMethod, success)
  }

  /**
   * Only a retrofit HttpException with status 409 counts; any other throwable type, or any other
   * status, returns false.
   */
  override fun isConflictError(throwable: Throwable): Boolean {
    // HTTP 409 Conflict
    return (throwable is HttpException
      && throwable.code() == 409)
  }

  override fun checkEmailExists(email: String, emailPass: () -> Unit, emailFail: (() -> Unit)?) {
    // Wraps the callbacks so that a null emailFail becomes a failure handler that does nothing.
    LaunchDarklyManager.identifyUser(email, { emailPass.invoke() }, { emailFail?.invoke() })
  }

  override fun linkAccount(referralCode: String, userId: String) {
    // Does nothing when the session has no navigator.
    SessionManager.getInstance().navigator?.openLink(context, referralCode, userId)
  }

  /**
   * Returns an empty string when the store holds no referral code.
   */
  override fun getReferralCode(): String = ReferralCodeStore.referralCode ?: ""
}
