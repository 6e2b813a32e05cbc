/*
 * Reports a screen view to App Center as an event named Screen_ plus the screen name, with the ID
 * from IdTokenReader as its only property, under salesforce_user_id.
 */
package com.bp.mobile.bpme.commonlibrary.utils.screentracking

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.analytics.events.EventLogger
import com.bp.mobile.bpme.commonlibrary.utils.appcenter.AppCenterTracker
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader

class AppCenterScreenTracker : ScreenReporter {
    private val prefix = "Screen_"

    fun buildScreenName(screenName: String) : String {
        return prefix + screenName
    }

    override fun report(context: Context, screenName: String) {
        val properties: MutableMap<String, String> = HashMap()
        val salesforceUserId: String = EventLogger.handleEmptyUserId(IdTokenReader.instance.getSalesforceId(context))
        properties["salesforce_user_id"] = salesforceUserId
        // Goes through AppCenterTracker.trackEvent, so the App Center flag still decides whether
        // it is sent; "Home" becomes "Screen_Home".
        AppCenterTracker.trackEvent(buildScreenName(screenName), properties.toMap())
    }
}
