/*
 * Adds to the web view view a callback that receives the redirect's code, which may be null.
 */
package com.bp.mobile.bpme.onboardinglibrary.setpassword

import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewView

interface SetPasswordView : WebViewView {

    fun onAuthCodeReceived(code: String?)
}
