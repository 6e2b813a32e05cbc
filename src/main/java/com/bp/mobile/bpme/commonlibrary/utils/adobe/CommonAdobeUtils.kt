/*
 * Gives the default push setup, device registration and notification tracking, built on Neolane
 * request objects, plus empty hooks that subclasses can override. registerDevice is guarded by the
 * companion flag isDeviceRegistered, which all instances share. It passes the stored Firebase
 * token to every registered PushTokenListeners entry. Then, only when a customer id is stored, it
 * calls handleRegisterDevice, which builds a RegisterRequest and starts it. The received and
 * opened methods build their own requests with an integer message id. All three callback classes
 * ignore their results.
 */
package com.bp.mobile.bpme.commonlibrary.utils.adobe

import android.app.Application
import android.content.Context
import android.content.Intent
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfo
import com.google.gson.reflect.TypeToken
import com.neolane.android.v1.NeolaneException
import java.io.IOException
import o.ConfigurationService
import o.`$r8$lambda$hg_8gZASW_qpn6fTJi6ql06x1YI` as PushTokenListeners
import o.`Field$random$percent_with_id` as SecurePreferences
import o.convertConditionalTests as AnalyticsLogger
import o.getProducts as NeolaneApi
import o.`getProducts$1` as OpenedRequest
import o.`getProducts$2` as RegisterRequest
import o.`getProducts$3` as ReceivedRequest
import o.setHours as NeolaneUtils

open class CommonAdobeUtils {

    /**
     * The user info is read from secure preferences under "user_info"; a missing record or a null
     * salesforceId both give "".
     */
    fun getCustomerIdIdp(context: Context): String {
        var salesforceCustomerId = ""
        val bpmeUserInfo: BPmeUserInfo? = SecurePreferences.IconCompatParcelizer(
            context,
            "user_info",
            BPmeUserInfoType().type
        )
        salesforceCustomerId = bpmeUserInfo?.salesforceId ?: ""
        return salesforceCustomerId
    }

    /**
     * Callbacks of the Neolane requests; their results are ignored
     */
    class RegisterCallback : NeolaneApi.write {
        override fun onComplete(s: String?, o: Any?) {
        }

        override fun onIOException(e: IOException?, o: Any?) {
        }

        override fun onNeolaneException(e: NeolaneException?, o: Any?) {
        }
    }

    class ReceivedCallback : NeolaneApi.write {
        override fun onComplete(s: String?, o: Any?) {
        }

        override fun onIOException(e: IOException?, o: Any?) {
        }

        override fun onNeolaneException(e: NeolaneException?, o: Any?) {
        }
    }

    class OpenedCallback : NeolaneApi.write {
        override fun onComplete(s: String?, o: Any?) {
        }

        override fun onIOException(e: IOException?, o: Any?) {
        }

        override fun onNeolaneException(e: NeolaneException?, o: Any?) {
        }
    }

    /**
     * An anonymous TypeToken subclass keeps the generic type BPmeUserInfo? available at runtime
     * for deserialization.
     */
    class BPmeUserInfoType : TypeToken<BPmeUserInfo?>()

    /**
     * Each assignment, and the step that reads the value back, runs while holding the lock on the
     * object returned above.
     */
    open fun setupAdobePushNotificationService(application: Application) {
        val neolaneUtils = NeolaneUtils.RemoteActionCompatParcelizer()

        // Set IApp application key
        synchronized(neolaneUtils) {
            neolaneUtils.`MediaBrowserCompat$CustomActionResultReceiver` = "YOUR_NEOLANE_INTEGRATION_KEY"
        }

        // Set Neolane production POST (Neolane Instance data collector)
        synchronized(neolaneUtils) {
            neolaneUtils.IconCompatParcelizer = "https://campaigns.example"
            if (!neolaneUtils.IconCompatParcelizer.endsWith("\\")) {
                neolaneUtils.IconCompatParcelizer = neolaneUtils.IconCompatParcelizer + '/'
            }
        }

        // Set Neolane production tracker url (Neolane Instance tracking server)
        synchronized(neolaneUtils) {
            neolaneUtils.RemoteActionCompatParcelizer = "http://t.enews.example"
            if (!neolaneUtils.RemoteActionCompatParcelizer.endsWith("\\")) {
                neolaneUtils.RemoteActionCompatParcelizer = neolaneUtils.RemoteActionCompatParcelizer + '/'
            }
        }
    }

    /**
     * Empty here; only subclasses send an identity sync.
     */
    open fun sendAdobeIDSync(context: Context, isLoggedIn: Boolean) {
    }

    /**
     * The flag is set before any work, so a second call without force does nothing, even if the
     * first found no customer id and registered nothing. Nothing in this class sets the flag back
     * to false.
     */
    fun registerDevice(context: Context, force: Boolean = false) {
        if (!isDeviceRegistered || force) {
            isDeviceRegistered = true
            /**
             * Use Firebase refresh token as Push Handler to register device in server
             */
            val refreshToken = SecurePreferences.`MediaBrowserCompat$MediaItem$1`(context, "firebase_refresh_token")
            // The listener holder is created on first use, so the forEach below always has an
            // instance to read from.
            if (PushTokenListeners.write == null) {
                PushTokenListeners.write = PushTokenListeners()
            }
            PushTokenListeners.write.read.forEach {
                it.`MediaMetadataCompat$1`(context, refreshToken)
            }

            /**
             * Use customer Id as User info; nothing is registered without one
             */
            val fixCustomerId = getCustomerIdIdp(context)

            if (fixCustomerId.isNotEmpty()) {
                handleRegisterDevice(fixCustomerId, refreshToken, context)
            }
        }
    }

    open fun handleRegisterDevice(userId: String, firebaseRefreshToken: String?, context: Context) {
        // Each call builds a fresh NeolaneApi around the object from NeolaneUtils, as do the
        // received and opened methods.
        val products = NeolaneApi(NeolaneUtils.RemoteActionCompatParcelizer())

        /**
         * Additional Neolane parameters to send to the server
         */
        val additionalNeolaneParams: MutableMap<String, String> = HashMap()
        // The ConfigurationService instance is created on first use without locking, and its value
        // supplies the appVersion parameter.
        if (ConfigurationService.RemoteActionCompatParcelizer == null) {
            ConfigurationService.RemoteActionCompatParcelizer = ConfigurationService()
        }
        additionalNeolaneParams[ADOBE_ADDITIONAL_PARAM_APP_VERSION_KEY] =
            ConfigurationService.RemoteActionCompatParcelizer.read.read()

        val callback = RegisterCallback()

        // Launch register request
        val request = RegisterRequest(
            products,
            firebaseRefreshToken,
            userId,
            additionalNeolaneParams,
            context,
            callback,
            null
        )

        request.start()
    }

    open fun sendNotificationReceived(
        application: Application,
        context: Context,
        messageId: String,
        deliveryId: String,
        pushIntent: Intent? = null,
        pushData: Map<String, String>? = null
    ) {
        AnalyticsLogger.IconCompatParcelizer(application, context)
        val customerId = getCustomerIdIdp(context)
        // customerId is never null here, so this only maps "" to "N/A"; for example, a user with
        // no salesforceId is logged as "N/A".
        val salesforceUserId = if (customerId.isNullOrEmpty()) "N/A" else customerId
        AnalyticsLogger.IconCompatParcelizer(
            "NotificationReceived",
            mapOf("salesforce_user_id" to salesforceUserId)
        )
        // Mark push notification received
        val products = NeolaneApi(NeolaneUtils.RemoteActionCompatParcelizer())
        // Integer.valueOf throws NumberFormatException for ids such as "abc" or "3000000000". The
        // exception is not caught here, so no request is built.
        val messageIdInt = Integer.valueOf(messageId)

        val callback = ReceivedCallback()

        val request = ReceivedRequest(products, messageIdInt, deliveryId, callback, null)
        request.start()
    }

    open fun sendNotificationOpened(
        messageId: String?,
        deliveryId: String,
        pushIntent: Intent? = null
    ) {
        // Mark push notification opened
        val products = NeolaneApi(NeolaneUtils.RemoteActionCompatParcelizer())
        // A null messageId gives null and skips the request. A non-null, non-numeric id still
        // throws here.
        val messageIdInt = messageId?.let { Integer.valueOf(it) }

        val callback = OpenedCallback()
        messageIdInt?.let {
            val request = OpenedRequest(products, messageIdInt, deliveryId, callback, null)
            request.start()
        }
    }

    companion object {
        /**
         * Keys for Neolane parameters to send about device info
         */
        private const val ADOBE_ADDITIONAL_PARAM_APP_VERSION_KEY = "appVersion"
        /**
         * Lives in the companion, so one flag covers every instance for the life of the process.
         */
        private var isDeviceRegistered = false
        val TAG: String = CommonAdobeUtils::class.java.simpleName
    }

    /**
     * Use this method on onResume
     */
    open fun onLifeCycleResume() {
    }

    /**
     * Use this method on onPause
     */
    open fun onLifeCyclePause() {
    }

    /**
     * Use this method then login successful
     */
    open fun onLoginSuccessful(context: Context) {
    }

    /**
     * Use this method then logout
     */
    open fun onLogout(context: Context) {
    }
}
