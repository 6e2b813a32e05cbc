package com.bp.mobile.bpme.onboardinglibrary.login

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

/**
 * Presenter of the web login: shows the login page and exchanges the auth code it returns.
 */
interface LoginPresenter : Presenter {
    fun showLoginPage()

    fun login(code: String?)
}
