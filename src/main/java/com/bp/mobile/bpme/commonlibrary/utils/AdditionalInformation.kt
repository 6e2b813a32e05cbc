package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Intent

/**
 * Information an intent brings along in its extras (a push notification's payload, say).
 */
object AdditionalInformation {

    @JvmStatic
    fun hasInformation(intent: Intent?): Boolean = intent?.extras?.isEmpty == false
}
