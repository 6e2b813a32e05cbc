/*
 * Lists the UI operations LoginPresenterImpl calls: messages and typed login errors,
 * self-registration, installing the web client, and the visibility of progress, the loader and the
 * web page.
 */
package com.bp.mobile.bpme.onboardinglibrary.login

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginError
import com.bp.mobile.bpme.onboardinglibrary.login.web.LoginWebViewClient

interface LoginView : MvpView {

    fun showMessage(message: String)

    fun showSelfRegister()

    fun showError(error: LoginError)

    fun setWebViewClient(webViewClient: LoginWebViewClient)

    fun showProgress(show: Boolean, delay: Long = 1000)

    fun showLoader()

    fun hideLoader()

    fun hideWebPage()

}
