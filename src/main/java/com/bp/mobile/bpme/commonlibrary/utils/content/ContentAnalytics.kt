/*
 * Turns an AnalyticsItem into a Firebase select_content event, mapping its id, name and content
 * type onto Firebase's predefined parameter keys.
 */
package com.bp.mobile.bpme.commonlibrary.utils.content

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object ContentAnalytics {

    fun logSelectContent(context: Context, event: AnalyticsItem) {
        // A new Bundle per call keeps one event's parameters out of the next.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.itemName)
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event.contentType)
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}
