/*
 * Connects a WebView page to the app in both directions. The WebViewClient records the URL of each
 * page as it starts loading and passes page-start, page-finish and load-error events to the
 * attached view. Pages post JSON to the bridge object exposed as javascriptName; it is parsed into
 * a Trigger and its action is looked up in triggers. The handlers reply through view.publish with
 * PublishType strings, or forward analytics events. JWTs are fetched once on request or every
 * refreshTimeInMinutes minutes, and the cached token is used as a fallback; the screen name set
 * through setScreenName chooses which token is sent.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenterImpl
import com.bp.mobile.bpme.commonlibrary.utils.schedulers.BaseSchedulerProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.StringReader
import java.util.concurrent.TimeUnit
import shared.AnalyticsTracker
import shared.ConfigurationService
import shared.JavascriptPresenter

/**
 * The Javascript Presenter Implementation.
 */
open class JavascriptPresenterImpl<V : JavascriptView>(
    val context: Context,
    val schedulerProvider: BaseSchedulerProvider
) : BasePresenterImpl<V>(), JavascriptPresenter {

    companion object {
        /**
         * The name the page's script calls the bridge by; the javascriptName override exposes it.
         */
        const val javascriptName = "bpmeMessageHandler"
        /**
         * Sets the startSendingJWT period; Observable.interval first emits only after one full
         * period, so no token is sent for 13 minutes.
         */
        const val refreshTimeInMinutes = 13L
    }

    /**
     * Keys of the JSON object that sendDeviceInfo builds.
     */
    private val MODEL = "Model"
    private val OS = "OS"
    private val OS_VERSION = "OS Version"
    private val APP_VERSION = "App Version"
    private val ANDORID_OS = "Android"
    private val TAG = this::class.java.simpleName
    /**
     * A bpme.logEvent payload is passed to AnalyticsTracker only when its destinationPlatform
     * equals this string; any other is dropped.
     */
    private val eventDestination = "AppsFlyer"

    /**
     * Open so a subclass can supply its own Gson.
     */
    open val gson by lazy { Gson() }

    /**
     * Set by setScreenName; "Virtual assistant" makes every token path send the access token. Any
     * other value, including the initial empty string, selects the id token.
     */
    private var currentScreenName: String = ""

    // The page the web view last started loading; the bridge answers pages from the view's own url's origin alone.
    @Volatile private var pageUrl: Uri? = null

    override val webViewClient: WebViewClient = object : WebViewClient() {

        // Each callback calls super and then notifies the view; with no view attached, nothing is
        // reported.
        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            pageUrl = url?.let { Uri.parse(it) }
            view?.onPageStarted()
        }

        // HTTP error responses and network-level failures both reach the view's single
        // onReceivedError.
        override fun onReceivedHttpError(
            webView: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(webView, request, errorResponse)
            view?.onReceivedError()
        }

        override fun onReceivedError(
            webView: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(webView, request, error)
            view?.onReceivedError()
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            view?.onPageFinished()
        }
    }

    /**
     * Maps an action string to its handler. Only logEvent reads its payload. Open so a subclass
     * can replace or extend the table.
     */
    open val triggers: Map<String, (payload: Any) -> Unit> = linkedMapOf<String, (payload: Any) -> Unit>(
        "bpme.jwt.request" to { _ -> refreshJWT() },
        "bpme.isBasePage" to { _ -> isBasePage(view?.isBasePage ?: false) },
        "bpme.deviceInfo.request" to { _ -> sendDeviceInfo() },
        "bpme.logEvent" to { logData -> logMicroSiteTrackingEvent(logData) }
    )

    /**
     * Parses the payload's string form as JSON; text that does not parse makes Gson throw out of
     * postMessage.
     */
    private fun logMicroSiteTrackingEvent(payload: Any) {
        val event = gson.fromJson(
            StringReader(payload.toString()),
            TypeToken.get(LogMicroSiteEvent::class.java)
        ).run { LogMicroSiteEvent::class.java.cast(this) }

        if (event.destinationPlatform == eventDestination) {
            AnalyticsTracker.trackEvent(event.eventTag, context, true)
        }
    }

    private fun sendDeviceInfo() {
        // Yields, for example, {"Model":"<maker> <model>","OS":"Android","OS Version":"34",...};
        // HashMap does not keep insertion order.
        val deviceInfo = hashMapOf(
            MODEL to "${Build.MANUFACTURER} ${Build.MODEL}",
            OS to ANDORID_OS,
            OS_VERSION to Build.VERSION.SDK_INT.toString(),
            APP_VERSION to ConfigurationService.getInstance().appInfo.appVersion
        )

        val payload = gson.toJson(deviceInfo)

        view?.publish(PublishType.BPMeDeviceInfo(payload).publishString)
    }

    override val javascriptInterface = object : JavascriptInterface {

        // The annotation makes this method callable from page script. WebView calls it on a
        // background thread, not the main thread, which is why pageUrl is volatile.
        @android.webkit.JavascriptInterface
        override fun postMessage(jsonPayload: String) {
            val home = Uri.parse(view?.url ?: return)
            // Compares scheme and authority, so a different host, port or scheme from the view's
            // url drops the message.
            if (pageUrl?.scheme != home.scheme || pageUrl?.authority != home.authority) return
            val trigger: Trigger =
                gson.fromJson(StringReader(jsonPayload), TypeToken.get(Trigger::class.java))
                    .run { Trigger::class.java.cast(this) }

            // An unknown action finds no handler and is ignored.
            val func = triggers[trigger.action]
            func?.invoke(trigger.payload)
        }
    }

    override fun startSendingJWT() {
        // retry() resubscribes on any error, which restarts the interval from zero; the error
        // handler below is therefore never reached. Each call starts another independent stream.
        subscription.add(
            Observable.interval(refreshTimeInMinutes, TimeUnit.MINUTES)
                .flatMapSingle {
                    ConfigurationService.getInstance().chameleon.tokenSingle(context)
                }
                .retry()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { jwtToken ->
                        val token = if (currentScreenName == "Virtual assistant") jwtToken.accessToken else jwtToken.idToken
                        // A null token is skipped, and unlike refreshJWT this path does not fall
                        // back to the cache.
                        if (token != null)
                            view?.run {
                                publish(PublishType.JWT(token).publishString)
                            }
                    }, {
                        // errors are ignored
                    })
        )
    }

    override val javascriptName: String = Companion.javascriptName

    override fun setScreenName(screenName: String) {
        currentScreenName = screenName
    }

    /**
     * Open so a subclass can change the reply; reached from bpme.isBasePage with false when no
     * view is attached.
     */
    open fun isBasePage(isBasePage: Boolean) {
        view?.publish(PublishType.IsBasePage(isBasePage).publishString)
    }

    /**
     * One-shot fetch. A failed fetch, a null token or a missing view each leads to getCachedJWT.
     */
    override fun refreshJWT() {

        subscription.add(
            ConfigurationService.getInstance().chameleon.tokenSingle(context)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    val token = if (currentScreenName == "Virtual assistant")
                        result.accessToken
                    else
                        result.idToken

                    // only counts as found once it has been published to a view
                    val isJWTFound = token?.let {
                        // apply returns the view, so with a token but no view, isJWTFound is false
                        // and the cache lookup runs.
                        view?.apply { publish(PublishType.JWT(it).publishString) }
                    } != null

                    if (!isJWTFound) getCachedJWT()
                }, {
                    getCachedJWT()
                })
        )
    }

    /**
     * Reads the stored token with the same screen-based choice; a null token or an error publishes
     * nothing.
     */
    private fun getCachedJWT() {
        subscription.add(
            ConfigurationService.getInstance().chameleon.cachedTokenSingle(context)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    val token = if (currentScreenName == "Virtual assistant") result.accessToken else result.idToken
                    if (token != null)
                        view?.run {
                            publish(PublishType.JWT(token).publishString)
                        }
                }, {
                    // errors are ignored
                }))
    }
}
