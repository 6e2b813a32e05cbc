package com.bp.mobile.bpme.commonlibrary.utils.deeplink

import android.content.Intent
import com.bp.mobile.bpme.commonlibrary.R
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.state2.ReferralCodeStore
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

object DeepLinkHandler {
    private val tag = javaClass.simpleName
    /**
     * Destination of the last link intent whose host matched; null means there is nothing to
     * redirect to.
     */
    private var pendingDestination: DeepLinkDestination? = null
    /**
     * Set once a mapping for pendingDestination has run; reset by each link intent and by
     * clearPending.
     */
    private var redirected = false

    /**
     * Destinations a deep link's host can resolve to, each identified by its host string resource.
     */
    enum class DeepLinkDestination(val hostResId: Int) {
        STATION_FINDER(R.string.deep_link_host_station_finder),
        HOME_SCREEN(R.string.deep_link_host_home_screen),
        ADD_CARD(R.string.deep_link_host_add_card),
        REWARDS(R.string.deep_link_host_rewards),
        REGISTRATION(R.string.deep_link_host_registration);

        companion object {
            /**
             * Compares against each host resource's string through MainAPI's context; returns null
             * when no host matches.
             */
            fun fromHost(value: String): DeepLinkDestination? {
                return values().find { value == SessionManager.getInstance().paymentSource.context.getString(
                    it.hostResId
                ) }
            }
        }
    }

    @JvmStatic
    val hasPendingDestination: Boolean
        get() = pendingDestination != null

    val isRedirected: Boolean
        get() = redirected

    /**
     * Determines the destination utilizing the intent and sets the pendingDestination
     */
    @JvmStatic
    fun handleIntent(intent: Intent?) {
        // Intents without data or host leave the pending state untouched.
        intent?.data?.host?.let { host ->
            pendingDestination = DeepLinkDestination.fromHost(host)

            // No destination matches this host: resolve the intent as a Firebase Dynamic Link instead.
            if (pendingDestination == null) {
                // Runs asynchronously and only stores a referral code, so pendingDestination stays
                // null.
                resolveDynamicLink(intent)
            }

            redirected = false
        }
    }

    /**
     * Whether the signed-in user already has a payment card in the wallet.
     */
    object CardPresenceCheck {
        fun isCardPresent(): Boolean =
            SessionManager.getInstance().userAccount?.accounts?.isNotEmpty() == true
    }

    // Maps an action to each DeepLinkDestination for that condition
    class RedirectMapping(
        val destination: DeepLinkDestination,
        val action: () -> Unit
    )

    /**
     * Executes the action for the pendingDestination if it exists.
     */
    @JvmStatic
    fun dispatchRedirects(vararg redirectMappings: RedirectMapping) {
        for (mapping in redirectMappings) {
            // Only the first mapping for the pending destination runs; with nothing pending, no
            // action runs.
            if (mapping.destination == pendingDestination) {
                mapping.action.invoke()
                redirected = true
                break
            }
        }
    }

    @JvmStatic
    fun clearPending() {
        pendingDestination = null
        redirected = false
    }

    @JvmStatic
    fun clearPendingFor(destination: DeepLinkDestination) {
        // Leaves a pending redirect for any other destination in place.
        if (pendingDestination == destination) {
            clearPending()
        }
    }

    private fun resolveDynamicLink(intent: Intent) {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(DeepLinkSuccessListener)
            .addOnFailureListener(DeepLinkFailureListener)
    }

    /**
     * Determines the referralCode from the returning data from the dynamic link
     */
    private object DeepLinkSuccessListener : OnSuccessListener<PendingDynamicLinkData?> {
        override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
            // A link without referralCode stores null, replacing any earlier code.
            pendingDynamicLinkData?.link?.let { deepLink ->
                ReferralCodeStore.referralCode =
                    deepLink.getQueryParameter("referralCode")

            }
        }
    }

    private object DeepLinkFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Logger.formatMessage(tag, "Invalid Firebase Dynamic Link")
        }
    }
}
