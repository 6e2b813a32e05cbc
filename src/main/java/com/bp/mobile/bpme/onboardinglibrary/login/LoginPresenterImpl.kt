/*
 * Drives the web sign-in. showLoginPage turns on cookies and gives the view a LoginWebViewClient
 * whose callbacks update that view. An auth code from the client flows into login, which chains
 * two carWashFeature requests off the main thread and then stores the tokens. Every failure path
 * ends in logoutWithError. detachView undoes what showLoginPage set up, so it should come after
 * it.
 */
package com.bp.mobile.bpme.onboardinglibrary.login

import android.content.Context
import android.webkit.CookieManager
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.core.ResultCallback
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.FabricAnalytics
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.RegistrationMethod
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginError
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebCallback
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebViewClient

class LoginPresenterImpl(context: Context, loginInteractor: CookieAcceptor, loginView: LoginView, schedulerProvider: SchedulerProvider) : BasePresenter<LoginView>(), LoginPresenter {

    private val loginView: LoginView
    private val interactor: CookieAcceptor
    private val schedulerProvider: SchedulerProvider
    private val logTag = LoginPresenterImpl::class.java.name
    private var webViewClient: LoginWebViewClient? = null
    var context: Context
        private set

    init {
        this.context = context
        this.interactor = loginInteractor
        this.loginView = loginView
        this.schedulerProvider = schedulerProvider
    }

    override fun showLoginPage() {
        interactor.setAcceptCookies(true)
        // The client registers itself for connectivity changes when it is built, and storeTokens
        // later removes that listener by the client's shared log tag.
        webViewClient = LoginWebViewClient(context, object : LoginWebCallback {

            override fun onSelfRegister() {
                loginView.showSelfRegister()
            }

            override fun onAuthCode(code: String?) {
                loginView.showLoader()
                login(code)
            }

            override fun onReloadRequired() {
                loginView.hideLoader()
            }

            override fun onLightningLogin() {
                loginView.hideWebPage()
                loginView.showProgress(show = false)
            }

            override fun onError(error: LoginError) {
                logoutWithError(error)
            }

            override fun onSessionExpired() {
                loginView.showProgress(show = false)
                loginView.showMessage(context.getString(R.string.login_session_expired_message))
            }
        })
        loginView.setWebViewClient(webViewClient!!)
    }

    override fun login(code: String?) {
        // A missing code, for example a callback URI with no code parameter, is treated as an
        // id-token failure and no request is made.
        if (code == null || code.isEmpty()) {
            logoutWithError(LoginError.ERROR_RETRIEVE_BP_TOKEN)
            return
        }
        disposables.add(SessionManager.getInstance().carWashFeature.observeStatus(context, code)
                .doOnError {
                    Logger.debug(logTag, "GET ID TOKEN request failed")
                    FabricAnalytics.logLogin(RegistrationMethod.LOGIN_BY_SALESFORCE, false)
                    schedulerProvider.mainThread().scheduleDirect { logoutWithError(LoginError.ERROR_RETRIEVE_BP_TOKEN) }
                }
                .flatMap {
                    FabricAnalytics.logLogin(RegistrationMethod.LOGIN_BY_SALESFORCE, true)
                    // This inner doOnError covers only the second request, so each failure
                    // triggers one logout with its own error code.
                    SessionManager.getInstance().carWashFeature.observeItems(context).doOnError {
                        schedulerProvider.mainThread().scheduleDirect { logoutWithError(LoginError.ERROR_RETRIEVE_BP_ACCESS_TOKEN) }
                    }
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // An item that is not an AuthTokenResponse raises ClassCastException, and a
                    // null result from JwtToken.from surfaces as NullPointerException through the
                    // !! in storeTokens.
                    try {
                        val accessTokenResponse = it as AuthTokenResponse
                        storeTokens(accessTokenResponse)
                    } catch (e: ClassCastException) {
                        Logger.error(logTag, "Received unexpected object response", e)
                        logoutWithError(LoginError.ERROR_RETRIEVE_BP_ACCESS_TOKEN)
                    } catch (e: NullPointerException) {
                        Logger.error(logTag, "Id token could not be parsed", e)
                        logoutWithError(LoginError.ERROR_RETRIEVE_BP_TOKEN)
                    }
                }, { throwable ->
                    Logger.debug(logTag, throwable.message)
                    // The doOnError handlers have already logged the user out, so errors arriving
                    // here are only logged and the onboarding state is saved.
                    OnboardingProvider.getInstance().saveState(context)
                }))
    }

    /**
     * Saves the id token, then reads it back and parses it to store its sub claim as user_id,
     * before tracking the signup and validating the device through fetchItems.
     */
    private fun storeTokens(accessTokenResponse: AuthTokenResponse) {
        PreferenceHelper.save(context, "id_token", accessTokenResponse.idToken)
        val jwtToken = JwtToken.from(PreferenceHelper.get(context, "id_token"))
        PreferenceHelper.save(context, "user_id", jwtToken!!.payload.sub)
        TrackingManager.getInstance().trackSignup(context, IdTokenReader.getUserId(context))

        SessionManager.getInstance().carWashFeature.fetchItems(context, object : ResultCallback {

            override fun onSuccess() {
                Logger.formatMessage(logTag, "validate device returned successfully")
                // Both outcomes unregister the connectivity listener that LoginWebViewClient added
                // under its class-name tag, so a dropped connection no longer raises login errors.
                ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(LoginWebViewClient.logTag)
            }

            override fun onFailure() {
                Logger.debug(logTag, "validate device failed")
                ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(LoginWebViewClient.logTag)
                logoutWithError(LoginError.ERROR_GENERAL)
            }
        }, true)
    }

    /**
     * Releasing the client drops its callback, so late WebView events reach no view, and cookie
     * acceptance is switched off again.
     */
    override fun detachView() {
        super.detachView()
        webViewClient?.release()
        webViewClient = null
        interactor.setAcceptCookies(false)
    }

    /**
     * Records the failure with the current user id, the time and the error name, then removes all
     * WebView cookies so the next attempt starts without the old session, and finally shows the
     * error.
     */
    private fun logoutWithError(error: LoginError) {
        TrackingManager.getInstance().trackLoginFailed(context, IdTokenReader.getUserId(context), DateHelper.currentFormattedDateTime(), error.name)
        CookieManager.getInstance().removeAllCookies(null)
        loginView.showError(error)
    }

}
