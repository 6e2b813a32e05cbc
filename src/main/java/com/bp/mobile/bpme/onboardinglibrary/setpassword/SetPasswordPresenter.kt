/*
 * Adds to the web view presenter a check that consumes set-password redirect URLs.
 */
package com.bp.mobile.bpme.onboardinglibrary.setpassword

import android.net.Uri
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewPresenter

interface SetPasswordPresenter : WebViewPresenter {

    fun handleUrl(url: Uri): Boolean
}
