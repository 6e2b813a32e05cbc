/*
 * Drives the phone verification flow for a VerifyPhoneView2: reacts to typed numbers, asks the
 * phone verification API to send a code, checks the code the user enters and then runs
 * registerUser. Each network call is subscribed on the io scheduler, observed on the main thread
 * and added to disposables, and callbacks reach the view through viewReference. Subclasses fix the
 * expected lengths and the prefix length, which decide both when input counts as complete and how
 * much of the number is sent. The expected order is requestVerificationCode, then verifyCode, with
 * registerUser only after a successful check.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.LoggingConsumer
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.onboardinglibrary.OnboardingSession
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources
import com.bp.mobile.bpme.onboardinglibrary.api.verification.PhoneVerificationRequest
import com.bp.mobile.bpme.onboardinglibrary.api.verification.RequestData
import com.bp.mobile.bpme.onboardinglibrary.auth.ApiFactory
import com.bp.mobile.bpme.onboardinglibrary.auth.response.PhoneVerificationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.lang.ref.WeakReference

abstract class VerifyPhonePresenterBase(
    val context: Context,
    private val verifyView: VerifyPhoneView2,
    private val verifyPhoneFragmentInteractor: PhonePrefixSource,
    schedulerProvider: SchedulerProvider
) :
    BasePresenter<VerifyPhoneView>(),
    VerifyPhonePresenter {

    /**
     * Callbacks reach the view through this weak reference; each get()!! expects the view to still
     * be reachable when a response arrives, while the few ?. calls skip silently if it is gone.
     */
    private val viewReference: WeakReference<VerifyPhoneView2>
    /**
     * HTTP 409 Conflict from sending a code is read as the number already being registered.
     */
    private val conflictStatusCode = 409
    private val tag = VerifyPhonePresenter2::class.java.name

    init {
        this.viewReference = WeakReference(this.verifyView)

    }

    /**
     * Runs only after verifyCode succeeds; a response moves the view on with navigateNext, and any
     * error shows the generic message and hides loading.
     */
    private fun registerUser() {
        val sessionManager = SessionManager.getInstance()
        val registerObservable = sessionManager.carWashFeature.observeItems(context)
        disposables.add(
            registerObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoggingConsumer<AuthTokenResponse>("") {
                    override fun accept(registerResponse: AuthTokenResponse) {
                        viewReference.get()!!.navigateNext()
                    }
                }, object : LoggingConsumer<Throwable>("") {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        Logger.formatMessage(tag, e.message)
                        viewReference.get()!!.showErrorMessage(context.getString(OnboardingStringResources.something_went_wrong_message))
                        viewReference.get()!!.hideLoading()
                    }
                })
        )
    }

    override fun requestVerificationCode(phoneNumber: String, countryCode: String) {
        // Progress is hidden before the request starts; the success and error callbacks both hide
        // loading when the call ends.
        viewReference.get()!!.hideProgress()
        val apiFactory = ApiFactory.getInstance("https://id.example/")
        val request = apiFactory.getPhoneVerificationApi().sendVerificationCode(
            buildRequestData(
                phoneNumber,
                countryCode
            )
        )
        disposables.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoggingConsumer<PhoneVerificationResponse>("") {
                    override fun accept(registerResponse: PhoneVerificationResponse) {
                        super.accept(registerResponse)
                        Logger.debug(tag, registerResponse.message)
                        viewReference.get()?.hideLoading()
                        // A response that arrives but reports failure clears the input instead of
                        // moving to the code screen.
                        if (registerResponse.isSuccess) {
                            viewReference.get()!!.showVerificationCodeScreen()
                        } else {
                            viewReference.get()!!.clearInput()
                        }
                    }
                }, object : LoggingConsumer<Throwable>("") {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        Logger.formatMessage(tag, e.message)
                        // A 409 shows the already-registered title and message; any other error,
                        // HTTP or not, shows the generic message.
                        if (e is HttpException && e.code() == conflictStatusCode) {
                            viewReference.get()!!.showCountdown(
                                OnboardingStringResources.phone_already_registered_dialog_title,
                                OnboardingStringResources.phone_already_registered_dialog_message
                            )
                        } else {
                            viewReference.get()!!.showErrorMessage(
                                context.getString(
                                    OnboardingStringResources.something_went_wrong_message
                                )
                            )
                        }
                        viewReference.get()!!.hideLoading()
                    }
                })
        )
    }

    override fun onPhoneNumberChanged(phoneNumber: String) {
        val viewRef: WeakReference<VerifyPhoneView2> =
            viewReference
        // The raw string length is compared, so any formatting characters count too; with a plain
        // length of 10, "5550100123" has length 10 and is complete, while a string starting with 0
        // is measured against the prefixed length.
        val expectedLength = getExpectedLength(phoneNumber)
        viewRef.get()!!.showMessageResource(expectedLength)
        // Complete input hides the keyboard and calls showProgress; anything shorter or longer
        // calls showSuccess.
        if (phoneNumber.length == expectedLength) {
            viewRef.get()!!.hideKeyboard2()
            viewRef.get()!!.showProgress()
        } else {
            viewRef.get()!!.showSuccess()
        }
    }

    /**
     * Lengths compared in onPhoneNumberChanged for input without and with a leading 0.
     */
    protected abstract fun getPlainPhoneLength(): Int
    protected abstract fun getPrefixedPhoneLength(): Int

    /**
     * Number of trailing characters kept by stripPrefix before sending.
     */
    protected abstract fun getPrefixLength(): Int

    /**
     * Only a leading "0" selects the prefixed length; open so a subclass can choose another rule.
     */
    open fun getExpectedLength(phoneNumber: String): Int {
        return if (phoneNumber.startsWith("0"))
            getPrefixedPhoneLength()
        else
            getPlainPhoneLength()
    }

    override fun loadPhoneNumberFromToken() {
        // The number comes from the injected PhonePrefixSource already without its prefix.
        val phoneNumber = verifyPhoneFragmentInteractor.getPhoneWithoutPrefix(context)
        viewReference.get()!!.showPhoneNumber(phoneNumber)
    }

    /**
     * code stays null when only requesting a code and is set when checking one; the number always
     * passes through stripPrefix.
     */
    private fun buildRequestData(
        phoneNumber: String,
        countryCode: String,
        code: String? = null
    ): PhoneVerificationRequest {
        val data = PhoneVerificationRequest()
        val reqData = RequestData()
        reqData.countryCode = countryCode
        reqData.phoneNumber = stripPrefix(phoneNumber)
        reqData.code = code
        data.reqData = reqData
        return data
    }

    /**
     * Keeps the last getPrefixLength() characters, so a leading prefix goes, e.g. "05550100123"
     * with length 10 gives "5550100123". Shorter input comes back whole.
     */
    private fun stripPrefix(phoneNumber2: String): String {
        return phoneNumber2.takeLast(getPrefixLength())
    }


    override fun verifyCode(phoneNumber: String, countryCode: String, verificationCode: String) {
        viewReference.get()!!.hideProgress()
        val apiFactory = ApiFactory.getInstance("https://id.example/")
        val request = apiFactory.getPhoneVerificationApi()
            .checkVerificationCode(buildRequestData(phoneNumber, countryCode, verificationCode))
        disposables.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : LoggingConsumer<PhoneVerificationResponse>("") {
                    override fun accept(registerResponse: PhoneVerificationResponse) {
                        super.accept(registerResponse)
                        viewReference.get()!!.hideLoading()
                        // The stripped number is handed on so a successful check stores it in
                        // OnboardingSession before registerUser starts.
                        if (handleVerificationResponse(
                                registerResponse,
                                stripPrefix(phoneNumber)
                            )
                        ) {
                            registerUser()
                        } else {
                            viewReference.get()?.showErrorMessage(context.getString(OnboardingStringResources.registration_verify_code_error_message))
                        }
                    }
                }, object : LoggingConsumer<Throwable>("") {
                    // Unlike a failed check, a thrown error only logs and hides loading; no
                    // message reaches the view.
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        Logger.formatMessage(tag, e.message)
                        viewReference.get()!!.hideLoading()
                    }
                })
        )
    }

    /**
     * Returns isSuccess unchanged; the number is saved only on success and only when non-null and
     * non-empty, and subclasses may override this to change either.
     */
    open fun handleVerificationResponse(
        registerResponse: PhoneVerificationResponse,
        phoneNumber: String?
    ): Boolean {
        if (registerResponse.isSuccess) {
            if (phoneNumber != null && !phoneNumber.contentEquals("")) {
                OnboardingSession.getInstance().setValue(phoneNumber)
            }
            return true
        }
        return false
    }
}
