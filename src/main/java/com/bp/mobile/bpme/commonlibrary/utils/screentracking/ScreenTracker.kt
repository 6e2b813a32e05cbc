package com.bp.mobile.bpme.commonlibrary.utils.screentracking

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.flags.FeatureFlags

/**
 * Reporters are chosen once, when the object first loads, so a later change to
 * FeatureFlags.isEnabled is not picked up.
 */
object ScreenTracker {

    private val trackers = mutableListOf<ScreenReporter>()

    init {
        // App Center screen events are only reported when the flag is on
        if (FeatureFlags.isEnabled) trackers.add(AppCenterScreenTracker())
        trackers.add(FirebaseScreenTracker())
    }

    /**
     * Each call reaches every reporter, App Center first when present, then Firebase.
     */
    fun track(context: Context, screenName: String) {
        trackers.forEach {
            it.report(context, screenName)
        }
    }
}
