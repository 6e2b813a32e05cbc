package com.bp.mobile.bpme

import android.app.Application
import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.AppInfoProvider
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider

/**
 * The application: counts the live activities, tracks them (ActivityTracker), and gives the
 * session what no library registers itself: the app's version and context, and the sign-in
 * feature. The feature libraries (content providers) register before onCreate runs.
 */
class BPApplication : Application(), AppInfoProvider {

    /** Activities created and not yet destroyed (BaseActivity keeps it). */
    var activityCount = 0

    override val appVersion: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName

    override val context: Context
        get() = this

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(ActivityTracker)
        SessionManager.getInstance().setPaymentSource(this)
        SessionManager.getInstance().setCarWashFeature(OnboardingProvider.getInstance())
    }

    companion object {
        private lateinit var instance: BPApplication

        /** Whether a screen of the app is in the foreground (between onAppResumed and onAppPaused). */
        @JvmStatic
        var isInForeground = false
            private set

        /** A user is signed in ("true" under the login state key). */
        @JvmStatic
        fun isLoggedIn(): Boolean = PreferenceHelper.get(instance, PreferenceHelper.LOGIN_STATE_KEY) == "true"

        @JvmStatic
        fun onAppResumed() {
            isInForeground = true
        }

        @JvmStatic
        fun onAppPaused() {
            isInForeground = false
        }
    }
}
