/*
 * Starts App Center analytics and crash reporting, sets the user ID, and sends named events only
 * while a LaunchDarkly flag allows it. trackEvent goes through runIfEnabled, which asks isEnabled
 * for the flag, and then checks that App Center Analytics is itself enabled before sending. Every
 * failure is logged and swallowed, so callers never see an exception.
 */
package com.bp.mobile.bpme.commonlibrary.utils.appcenter

import android.app.Application
import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

object AppCenterTracker {
    private val tag = AppCenterTracker::class.java.simpleName

    fun start(application: Application, context: Context) {
        try {
            AppCenter.start(
                application,
                "YOUR_APP_CENTER_SECRET",
                Analytics::class.java,
                Crashes::class.java
            )
            // The user ID is set only after a successful start; if start throws, this step is
            // skipped.
            setUserId(context)
        } catch (e: Exception) {
            Logger.debug(tag, "AppCenter: error trying to start AppCenter service.")
        }
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: Map<String, String>?) {
        runIfEnabled {
            try {
                // Blocks on the future until App Center reports its Analytics state.
                if (Analytics.isEnabled().get()) {
                    Analytics.trackEvent(eventName, properties)
                }
            } catch (e: Exception) {
                Logger.debug(tag, "AppCenter: error in sending AppCenter event: $eventName")
            }
        }
    }

    private fun runIfEnabled(block: () -> Unit) {
        if (isEnabled()) block()
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        // Only LaunchDarklyException is caught here. A missing flag or a failed lookup both yield
        // false.
        try {
            val ldClient = LDClient.get()
            return ldClient.boolVariation("enable-app-center-feedback", false)
        } catch (e: LaunchDarklyException) {
            Logger.debug(
                tag,
                "LD: error trying to get AppCenter flag"
            )
        }
        return false
    }

    private fun setUserId(context: Context) {
        try {
            // When the token gives no ID, the App Center user ID is left unchanged.
            if (IdTokenReader.instance.getSalesforceId(context) != null) AppCenter.setUserId(IdTokenReader.instance.getSalesforceId(context))
        } catch (e: Exception) {
            Logger.debug(
                tag,
                "AppCenter: error trying to set AppCenter UserId with SF Id"
            )
        }
    }
}
