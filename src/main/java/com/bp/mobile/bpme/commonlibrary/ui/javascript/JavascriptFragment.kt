/*
 * Shows a web page in a WebView under a presenter. Once the view exists, the fragment registers
 * with the presenter, configures the WebView from it, sets the toolbar, reports the screen name
 * and starts JWT sending. Page callbacks show or hide the progress indicator. publish runs script
 * strings inside the loaded page.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.us.R
import kotlinx.android.synthetic.main.fragment_web_view_game.*
import o.ConfigurationService
import o.NullEngagement

abstract class JavascriptFragment<P : NullEngagement> : BaseFragment<P>(), JavascriptView
{

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_web_view_game, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        presenter.initView(this)
        initWebView()
        initToolbar()
        presenter.setScreenName(title)
        // JWT sending starts last, after the page load has been requested in initWebView.
        presenter.startSendingJWT()
    }

    open fun initToolbar() {
        // Create the shared configuration service on first use
        if (ConfigurationService.instance == null) {
            ConfigurationService.instance = ConfigurationService()
        }
        // The null check above guarantees an instance here, so the non-null assertion holds.
        ConfigurationService.instance!!.toolbarController.setToolbar(title, R.drawable.ic_back, R.drawable.gradient_background)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @android.webkit.JavascriptInterface
    open fun initWebView()
    {
        val webView = web_view
        webView.settings.javaScriptEnabled = true
        // The client and bridge come from the presenter, which links the page events to this view.
        webView.webViewClient = presenter.webViewClient
        //Bind interface
        webView.addJavascriptInterface(presenter.javascriptInterface, presenter.javascriptName)
        //Load webview
        webView.loadUrl(url)
    }

    override fun onDestroyView()
    {
        web_view?.let {
            // The bridge is removed under the same name it was added with before the WebView is
            // destroyed.
            it.removeJavascriptInterface(presenter.javascriptName)
            it.destroy()
        }
        super.onDestroyView()
    }

    // Subclasses override title, isBasePage and url.
    override val title: String = ""

    override val isBasePage: Boolean = false

    override val url: String = ""

    private val TAG = javaClass.simpleName

    // The WebView is resolved on first access and cached afterwards.
    override val webView : WebView by lazy {
        web_view
    }

    override fun onPageStarted()
    {
        showProgressWithBackground()
    }

    override fun onReceivedError()
    {
        hideProgress()
    }

    override fun onPageFinished()
    {
        hideProgress()
    }

    override fun publish(message : String)
    {
        // The script is queued on the UI thread; the safe call skips it if the view has been
        // cleared by then.
        web_view.post {
            web_view?.evaluateJavascript(message, null)
        }
    }
}
