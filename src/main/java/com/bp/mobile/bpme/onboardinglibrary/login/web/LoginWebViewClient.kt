/*
 * Watches the sign-in WebView's navigation and turns URLs, load failures, timeouts and
 * connectivity drops into LoginWebCallback events. It registers with the connectivity notifier
 * when built, starts a 30-second timeout when a login prompt page starts, and cancels it when any
 * page finishes. It also intercepts the app's OAuth callback URI to pass out the auth code.
 */
package com.bp.mobile.bpme.onboardinglibrary.login.web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import io.reactivex.disposables.CompositeDisposable

class LoginWebViewClient : WebViewClient, ConnectivityReceiver.ConnectivityListener {

    companion object {

        val logTag = LoginWebViewClient::class.java.name
    }

    private var timeoutRunnable: Runnable? = null
    private var handler: Handler? = null
    private var lastConnectivityCheck: Long = 0
    private val context: Context
    private val disposables = CompositeDisposable()
    private var callback: LoginWebCallback? = null

    constructor(context: Context, loginWebCallback: LoginWebCallback) : super() {
        this.context = context
        this.callback = loginWebCallback
        ConnectivityReceiver.ConnectivityNotifier.getInstance().addListener(logTag, this)
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // Events within 2000 ms of the last handled one are ignored. With the last at 10000, one
        // at 11500 is dropped and one at 12500 is handled; handled connected events also reset the
        // window.
        if (System.currentTimeMillis() - lastConnectivityCheck > 2000) {
            if (!isConnected) {
                OnboardingProvider.getInstance().saveState(context)
                callback?.onError(LoginError.ERROR_INTERNET_CONNECTION_LOST)
            }
            lastConnectivityCheck = System.currentTimeMillis()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        handler?.removeCallbacks(timeoutRunnable)
        handler?.removeCallbacksAndMessages(null)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Logger.formatMessage(logTag, "onPageStarted: $url")
        url.also {
            // on login request, report a timeout unless the page finishes loading in time
            if (it.contains("prompt=login")) {
                handler?.removeCallbacksAndMessages(null)
                // The previous timeout is cleared first so only one is pending, and the new
                // Handler posts to the looper of the thread running this callback.
                handler = Handler()
                timeoutRunnable = Runnable {
                    callback?.onError(LoginError.ERROR_TIMEOUT)
                }
                handler?.postDelayed(timeoutRunnable, 30000)

            } else if (it.endsWith("/login/") || it.endsWith(buildLoginPath(it))) {
                Logger.debug(logTag, "Missing OAuth details, need to reload$url")
                callback?.onReloadRequired()
            } else if (it.contains("oauth_error_code=1800") || it.contains("oauth_error_code=1814")) {
                callback?.onReloadRequired()
                callback?.onSessionExpired()
            } else if (it.contains("lightningLoginFlow")) {
                callback?.onLightningLogin()
            } else if (it.contains("https://id.example/s/login/SelfRegister")) {
                callback?.onSelfRegister()
            }
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        notifyRequestError(request)
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        notifyRequestError(request)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // Returning true keeps the WebView from loading the app's custom-scheme callback. The code
        // is null if the parameter is absent.
        if (uri.toString().startsWith("com.example.mobile.app://oauth2callback")) {
            val code = uri.getQueryParameter("code")
            //stop any redirect attempts
            callback?.onAuthCode(code)
            return true
        }
        return false
    }

    private fun notifyRequestError(request: WebResourceRequest) {
        // any failed request other than the OAuth callback is reported as a general error
        val url = request.url
        val urlStr = url.toString()
        if (!urlStr.startsWith("com.example.mobile.app://oauth2callback")) {
            callback?.onError(LoginError.ERROR_GENERAL)
        }
    }

    fun buildLoginPath(url: String): String {
        // For a URL with language=en this gives /login/?language=en. Without that parameter
        // getQueryParameter returns null, and the suffix ends in language=null.
        return "/login/?language=" + Uri.parse(url).getQueryParameter("language")
    }

    fun release() {
        // With the callback cleared, later WebView and connectivity events do nothing; the
        // connectivity listener itself stays registered until storeTokens removes it.
        callback = null
        disposables.dispose()
    }
}
