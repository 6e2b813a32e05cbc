/*
 * Wraps the Apptentive SDK: start registers it, and event engagement and the message-center check
 * are gated by a LaunchDarkly flag read through isEnabled. showMessageCenter opens the message
 * center without checking the flag.
 */
package com.bp.mobile.bpme.commonlibrary.utils.apptentive

import android.app.Application
import android.content.Context
import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.apptentive.android.sdk.ApptentiveLog
import com.launchdarkly.android.LDClient
import io.reactivex.Single

object ApptentiveFeedback {
    fun start(application: Application) {
        val configuration = ApptentiveConfiguration(
            "YOUR_APPTENTIVE_KEY",
            "YOUR_APPTENTIVE_SIGNATURE"
        )
        configuration.setLogLevel(ApptentiveLog.Level.INFO)
        Apptentive.register(application, configuration)
    }

    @JvmStatic
    fun engage(event: String, context: Context?) {
        runIfEnabled {
            // A null context, or the flag being off, drops the event silently.
            context?.let { Apptentive.engage(it, event) }
        }
    }

    @JvmStatic
    fun showMessageCenter(context: Context) {
        Apptentive.showMessageCenter(
            context
        )
    }

    // Emits true only if Apptentive can show the message center and the feature flag is on
    @JvmStatic
    fun canShowMessageCenter(): Single<Boolean> {
        // Each subscription queries Apptentive anew, and the flag is read when its callback fires,
        // not at subscription.
        return Single.create<Boolean> { emitter ->
            Apptentive.canShowMessageCenter { canShow ->
                emitter.onSuccess(canShow && isEnabled())
            }
        }
    }

    @JvmStatic
    fun isEnabled() = try {
        // Any exception from the lookup makes this false.
        LDClient.get().boolVariation("enable-apptentive-feedback", false)
    } catch (e: Exception) {
        false
    }
    private fun runIfEnabled(block: () -> Unit) {
        if (isEnabled()) block()
    }
}
