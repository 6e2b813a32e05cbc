package com.bp.mobile.bpme

import android.content.Context
import android.content.Intent
import com.bp.mobile.bpme.commonlibrary.core.SessionManager

/**
 * Signs the user out from anywhere: the sign-in feature reports the logout (its listeners clear
 * the session) and the app starts again from the splash screen with the logout action, which
 * shows the landing screen.
 */
object LogoutService {

    @JvmStatic
    fun startLogout(context: Context) {
        SessionManager.getInstance().carWashFeature?.resume()
        val intent = Intent(context, SplashScreenActivity::class.java)
            .setAction("com.bp.mobile.bpme.app.ACTION_LOGOUT")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
