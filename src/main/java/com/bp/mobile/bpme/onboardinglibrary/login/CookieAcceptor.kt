package com.bp.mobile.bpme.onboardinglibrary.login

/**
 * Switches whether the web views accept cookies (the login page needs them while it is shown).
 */
interface CookieAcceptor {
    fun setAcceptCookies(accept: Boolean)
}
