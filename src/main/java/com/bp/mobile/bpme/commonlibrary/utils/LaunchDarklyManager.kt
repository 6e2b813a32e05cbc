/*
 * Starts the LaunchDarkly feature flag client and switches the user it evaluates flags for. init
 * starts the client with a user built from the session. identifyUser builds a new user and
 * registers a listener that runs the continuation on the next flag change and then removes itself.
 * It then blocks until the identify call finishes. Every user is keyed by the URL-safe Base64 of
 * the id read from the session token, and the given email is set as a private attribute.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.app.Application
import android.util.Base64
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.launchdarkly.android.LDAllFlagsListener
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LDConfig
import com.launchdarkly.android.LDUser
import com.launchdarkly.android.LaunchDarklyException
import java.util.concurrent.ExecutionException

object LaunchDarklyManager {
    private val tag = this::class.java.simpleName

    fun init(application: Application) {
        val sessionManager: SessionManager = SessionManager.getInstance()
        // Uses the placeholder address when no display name exists, and buildUser marks that
        // address as anonymous.
        val userEmail: String = (sessionManager.carWashFeature.getDisplayName(application)
            ?: "unregistered-app@mail.example")

        // The final 0 is the start wait in seconds, so init returns without waiting for flags to
        // load.
        LDClient.init(
            application,
            LDConfig.Builder()
                .setMobileKey("YOUR_LAUNCHDARKLY_MOBILE_KEY")
                .build(),
            buildUser(userEmail),
            0
        )
    }

    fun identifyUser(email: String, continueAction: () -> Unit, onError: (() -> Unit)?) {
        val user = buildUser(email)
        val allFlagsListener = AllFlagsListener(continueAction)
        try {
            val result = LDClient.get().identify(user)
            // Registered after identify starts, so the continuation waits for the next flag change
            // rather than for identify to finish.
            LDClient.get().registerAllFlagsListener(allFlagsListener)
            // Blocks the calling thread until identify completes; failures arrive as
            // InterruptedException or ExecutionException.
            result.get()
            Logger.debug(tag, "LD identify user successfully!")
        } catch (e: LaunchDarklyException) {
            onError?.let { it() }
            Logger.debug(tag, "LD identify user failed!")
        } catch (e: InterruptedException) {
            unregisterListener(allFlagsListener)
            onError?.let { it() }
            e.printStackTrace()
        } catch (e: ExecutionException) {
            unregisterListener(allFlagsListener)
            onError?.let { it() }
            e.printStackTrace()
        }
    }

    private fun unregisterListener(listener: AllFlagsListener) {
        try {
            LDClient.get().unregisterAllFlagsListener(listener)
        } catch (e: LaunchDarklyException) {
            Logger.debug(tag, "LD unregister all flags listener failed!")
        }
    }

    private fun buildUser(email: String): LDUser {
        // The user key comes from the session token id rather than from the email argument, and an
        // empty id is replaced by the placeholder.
        var userEmail = getUserEmail()
        if (userEmail.isEmpty()) {
            userEmail = "unregistered-app@mail.example"
        }
        val userBuilder = LDUser.Builder(
            Base64.encodeToString(userEmail.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)
        )
            .custom("platform", "Android")
            .custom("appversion", AppVersionProvider.getAppVersion())
            .build()

        // Copies the keyed user and adds the email as a private attribute; the user is anonymous
        // only when that email equals the placeholder.
        return LDUser.Builder(userBuilder)
            .privateEmail(email)
            .anonymous(email == "unregistered-app@mail.example")
            .build()
    }

    private fun getUserEmail(): String = SessionManager.getInstance().let { sessionManager ->
        IdTokenReader.getUserId(
            sessionManager.paymentSource.context
        )
    }

    class AllFlagsListener internal constructor(private val continueAction: () -> Unit) :
        LDAllFlagsListener {

        /**
         * Runs the continuation and then unregisters itself, so later flag changes do not repeat
         * it.
         */
        override fun onChange(list: List<String>) {
            continueAction()
            try {
                LDClient.get().unregisterAllFlagsListener(this)
            } catch (e: LaunchDarklyException) {
                Logger.debug(tag, "LD unregister all flags listener failed!")
            }
        }
    }
}
