package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.core.SessionManager

/**
 * The app's version name, as the application reports it to the session.
 */
object AppVersionProvider {

    @JvmStatic
    fun getAppVersion(): String = SessionManager.getInstance().paymentSource.appVersion
}
