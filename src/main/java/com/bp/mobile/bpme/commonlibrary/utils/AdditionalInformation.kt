package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Intent
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.braintreepayments.api.BraintreeFragment

/**
 * Information an intent brings along in its extras (a push notification's payload, say).
 */
object AdditionalInformation {

    @JvmStatic
    fun hasInformation(intent: Intent?): Boolean = intent?.extras?.isEmpty == false

    /** A Braintree client on the current activity, authorised with the given tokenization key. */
    @JvmStatic
    fun createBraintreeClient(authorization: String): BraintreeFragment =
        BraintreeFragment.newInstance(SessionManager.getInstance().activity, authorization)

    /** The Kount session id in the device data Braintree's DataCollector gives ("device_session_id"). */
    @JvmStatic
    fun encode(deviceData: String): String =
        try { org.json.JSONObject(deviceData).optString("device_session_id", deviceData) } catch (e: org.json.JSONException) { deviceData }
    /** A value sent as it came, with a missing one sent as "" (pay for fuel's KOUNT_SESSION_ID). */
    @JvmStatic
    fun normalize(value: String?): String = value ?: ""
}
