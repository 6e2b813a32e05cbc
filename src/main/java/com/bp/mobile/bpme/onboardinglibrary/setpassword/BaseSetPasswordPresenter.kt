/*
 * Watches the set-password page for the OAuth redirect back into the app and passes its code to
 * the view. It clears cookies when the user goes back.
 */
package com.bp.mobile.bpme.onboardinglibrary.setpassword

import android.net.Uri
import android.webkit.CookieManager
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewPresenterImpl

open class BaseSetPasswordPresenter(
        private val setView: SetPasswordView
) : WebViewPresenterImpl(setView), SetPasswordPresenter {

    // Catches the OAuth redirect and hands its authorization code to the view
    override fun handleUrl(url: Uri): Boolean {
        // Both checks must match before the URL is consumed; anything else returns false.
        if (url.toString().startsWith(deeplinkPrefix) && url.toString().contains(deeplinkAuth2)) {
            // If the query has no code parameter, the view receives null.
            val code = url.getQueryParameter("code")
            setView.onAuthCodeReceived(code)
            return true
        }

        return false
    }

    override fun onBackClicked() {
        val cookieManager = CookieManager.getInstance()
        // Cookies are removed and flushed before the base back handling runs.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        super.onBackClicked()
    }

    companion object {
        const val deeplinkPrefix = "com.bp.mobile.bpme.app"
        const val deeplinkAuth2 = "oauth2callback-bpme"
    }
}
