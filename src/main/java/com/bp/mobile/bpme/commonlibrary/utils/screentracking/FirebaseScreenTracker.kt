/*
 * Reports the current screen to Firebase Analytics and ignores any context that is not an
 * Activity, since setCurrentScreen takes an Activity.
 */
package com.bp.mobile.bpme.commonlibrary.utils.screentracking

import android.app.Activity
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseScreenTracker : ScreenReporter {

    override fun report(context: Context, screenName: String) {
        if (context is Activity) {
            FirebaseAnalytics.getInstance(context).setCurrentScreen(context, screenName, null)
        }
    }
}
