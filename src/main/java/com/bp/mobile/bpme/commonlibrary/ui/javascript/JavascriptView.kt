/*
 * The contract the presenter drives: it reads the page state, pushes strings into the page and
 * reports load events.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

import android.webkit.WebView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseView

/**
 * The Javascript View Interface.
 */
interface JavascriptView : BaseView {

    val webView: WebView

    val title: String

    /**
     * Its scheme and authority are the only origin whose messages postMessage accepts.
     */
    val url: String

    val isBasePage: Boolean

    fun publish(data: String)

    fun onReceivedError()

    fun onPageFinished()

    fun onPageStarted()
}
