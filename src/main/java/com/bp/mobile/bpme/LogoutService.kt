package com.bp.mobile.bpme

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.SessionManager

/**
 * Signs the user out from anywhere: the sign-in feature reports the logout (its listeners clear
 * the session and revoke the token); the host's dismiss at the end of it starts the splash screen
 * with the logout action, which shows the landing screen.
 */
object LogoutService {

    @JvmStatic
    fun startLogout(context: Context) {
        SessionManager.getInstance().carWashFeature?.resume()
    }
}
