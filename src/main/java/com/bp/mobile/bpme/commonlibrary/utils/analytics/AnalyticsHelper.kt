package com.bp.mobile.bpme.commonlibrary.utils.analytics

import android.content.Context

/**
 * Logs a named event through TrackingManager's trackers.
 */
object AnalyticsHelper {

    @JvmStatic
    fun logEvent(eventName: String, context: Context?) {
        TrackingManager.getInstance().trackEvent(context, eventName)
    }
}
