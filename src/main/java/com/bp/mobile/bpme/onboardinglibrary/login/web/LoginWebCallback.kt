/*
 * Events LoginWebViewClient reports to its owner from page loads, connectivity and request errors.
 */
package com.bp.mobile.bpme.onboardinglibrary.login.web

interface LoginWebCallback {
    fun onSelfRegister()

    fun onSessionExpired()

    fun onAuthCode(code: String?)

    fun onError(error: LoginError)

    fun onReloadRequired()

    fun onLightningLogin()
}
