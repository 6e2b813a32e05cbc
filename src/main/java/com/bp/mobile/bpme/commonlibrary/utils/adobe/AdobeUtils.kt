/*
 * Sends app events, identity sync, device registration and push tracking through the Adobe Mobile
 * SDK classes, overriding the Neolane-request versions in CommonAdobeUtils. logEvents is the entry
 * for analytics: it picks a builder by event subtype, and each builder clears and refills the one
 * shared viewScreenMap before passing it to Audience.write. Setup, ID sync, registration and the
 * two notification methods replace their base versions and never call super, so none of the base
 * request path runs for this subclass.
 */
package com.bp.mobile.bpme.commonlibrary.utils.adobe

import android.app.Application
import android.content.Context
import android.content.Intent
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import o.InteractionClauseCriteria as BPmeUtils
import o.InvocationProvider as AppUtil

class AdobeUtils : CommonAdobeUtils() {

    /**
     * The callback body is empty, so whatever Audience.write returns through it is dropped.
     */
    private val adobeCallback = AdobeCallback<Map<String, String>> { }
    /**
     * Reused by all three log builders, so calls to logEvents from several threads would share one
     * unsynchronized HashMap.
     */
    private val viewScreenMap = HashMap<String, String>()

    /**
     * The base Neolane key and URL setup is not run, because super is never called.
     */
    override fun setupAdobePushNotificationService(application: Application) {
        MobileCore.IconCompatParcelizer(application)
        MobileCore.write(LoggingMode.VERBOSE)

        // Only InvalidInitException is caught; any other exception from these calls propagates to
        // the caller.
        try {
            // Setup and initialize various extensions
            Assurance.`MediaBrowserCompat$CustomActionResultReceiver`()
            CampaignClassic.IconCompatParcelizer()
            Lifecycle.write()
            Audience.RemoteActionCompatParcelizer()
            Identity.write()
            UserProfile.IconCompatParcelizer()
            Signal.`MediaBrowserCompat$CustomActionResultReceiver`()

            // Start Mobile Core and register extensions
            MobileCore.`MediaBrowserCompat$CustomActionResultReceiver` {
                // The privacy status and configuration are set only inside the block handed to the
                // call above, not directly in this method.
                MobileCore.write(MobilePrivacyStatus.OPT_IN)
                MobileCore.write("YOUR_ADOBE_ENVIRONMENT_ID") // Load the configuration
            }
        } catch (e: InvalidInitException) {
            // Initialization errors are ignored
        }
    }

    /**
     * Any AdobeEvents value that is none of these three subtypes falls through, and nothing is
     * sent.
     */
    fun logEvents(adobeEvents: AdobeEvents) {
        if (adobeEvents is AdobeEvents.AssistantEvents) {
            logAssistantEvents(adobeEvents)
        } else if (adobeEvents is AdobeEvents.ViewedScreenEvents) {
            logViewedScreenEvents(adobeEvents)
        } else if (adobeEvents is AdobeEvents.ButtonClickedEvents) {
            logButtonClickedEvents(adobeEvents)
        }
    }

    private fun logAssistantEvents(adobeEvents: AdobeEvents.AssistantEvents) {
        with(viewScreenMap) {
            // clear() is required because the map is shared, so keys such as error_location or
            // button_name from an earlier event would otherwise be sent again.
            clear()
            put("name", "ShortcutTriggered")
            put("shortcut_name", adobeEvents.shortcut_name)
            put("startTimeStamp", adobeEvents.startTimeStamp)
            put("finishTimeStamp", adobeEvents.finishTimeStamp)
            put("device_id", adobeEvents.deviceID)
            // Both null and "" omit the key, so the key is only present when a real location is
            // given.
            adobeEvents.error_location?.let { error_location ->
                if (error_location.isNotEmpty()) {
                    put("error_location", error_location)
                }
            }
            // The shortcut flag is added only when AppUtil.read() returns non-null, and the other
            // two builders follow the same rule.
            AppUtil.read()?.let {
                put("app_open_via_shortcut", it)
            }
        }
        Audience.write(viewScreenMap, adobeCallback)
    }

    private fun logButtonClickedEvents(adobeEvents: AdobeEvents.ButtonClickedEvents) {
        with(viewScreenMap) {
            clear()
            put("name", "ButtonClicked")
            put("screen_name", adobeEvents.viewedScreenName)
            put("button_name", adobeEvents.buttonClickedName)
            AppUtil.read()?.let {
                put("app_open_via_shortcut", it)
            }
        }
        Audience.write(viewScreenMap, adobeCallback)
    }

    private fun logViewedScreenEvents(adobeEvents: AdobeEvents.ViewedScreenEvents) {
        with(viewScreenMap) {
            clear()
            put("name", "ViewedScreen")
            put("screen_name", adobeEvents.viewedScreenName)
            AppUtil.read()?.let {
                put("app_open_via_shortcut", it)
            }
        }
        Audience.write(viewScreenMap, adobeCallback)
    }

    /**
     * The map carries one key; a logged-in user is sent as AUTHENTICATED and anyone else as
     * LOGGED_OUT.
     */
    override fun sendAdobeIDSync(context: Context, isLoggedIn: Boolean) {
        val customerId: String = BPmeUtils.IconCompatParcelizer(context)
        val contextData: MutableMap<String, String> = HashMap()
        contextData["salesforce_user_id"] = customerId
        val authState = if (isLoggedIn)
            VisitorID.AuthenticationState.AUTHENTICATED
        else VisitorID.AuthenticationState.LOGGED_OUT
        Identity.RemoteActionCompatParcelizer(contextData, authState)
    }

    /**
     * The token registered is the one FirebaseMessaging delivers asynchronously, and a failed task
     * ends the listener with nothing registered.
     */
    override fun handleRegisterDevice(userId: String, firebaseRefreshToken: String?, context: Context) {
        // Get token
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // Without a token there is nothing to register
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val refreshToken = task.result

                CampaignClassic.IconCompatParcelizer(refreshToken, userId, null) {
                    // Registration result is not used
                }
            }
        )
    }

    /**
     * Unlike the base version, messageId is passed on as a string, so a non-numeric id does not
     * throw here.
     */
    override fun sendNotificationReceived(
        application: Application,
        context: Context,
        messageId: String,
        deliveryId: String,
        pushIntent: Intent?,
        pushData: Map<String, String>?
    ) {
        val map = HashMap<String, String>()
        map[MESSAGE_ID] = messageId
        map[DELIVERY_ID] = deliveryId

        CampaignClassic.RemoteActionCompatParcelizer(map)
    }

    override fun sendNotificationOpened(messageId: String?, deliveryId: String, pushIntent: Intent?) {
        val map = HashMap<String, String>()
        // A null messageId skips the call, as the base class does.
        map[MESSAGE_ID] = messageId ?: return
        map[DELIVERY_ID] = deliveryId

        CampaignClassic.write(map)
    }

    companion object {
        /**
         * Keys under which message and delivery ids are sent in the CampaignClassic maps.
         */
        private const val MESSAGE_ID = "_mId"
        private const val DELIVERY_ID = "_dId"
        private const val DMP_EVENT_NAME = "name"
    }
}
