package com.bp.mobile.bpme

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Assist behaviours to track user use Activities via listeners
 */
@SuppressWarnings("deprecation")
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Entries are added on start and removed on stop, so the set holds activities that have
     * started but not yet stopped. Weak references do not keep those activities alive, and
     * mutableSetOf keeps insertion order.
     */
    private val activities: MutableSet<WeakActivityRef<Activity>> = mutableSetOf()

    /**
     * @param exclusions Activities to be excluded in your query
     * @return The most recently started activity that is not excluded, or null
     */
    fun findActivity(vararg exclusions: Class<out Activity>): Activity? {
        // Walking the reversed set returns the most recently started activity first. Cleared
        // references are skipped.
        var activity: Activity?

        activities.reversed().forEach { ref ->
            activity = ref.get()

            if (activity != null && !activity!!::class.java.isExcludedActivity(*exclusions)) {
                return activity
            }
        }
        return null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        activities.add(WeakActivityRef(activity))
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // A fresh wrapper can match the stored entry because equals compares the referents.
        activities.remove(WeakActivityRef(activity))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Matching is by exact class, so a subclass of an excluded activity is not excluded.
     */
    private fun Class<out Activity>.isExcludedActivity(vararg exclusions: Class<out Activity>): Boolean {
        exclusions.forEach { exclusion ->
            if (this == exclusion) {
                return true
            }
        }
        return false
    }

    // WeakReference does not override equals(); this one compares the referenced objects,
    // so a set entry can be found and removed by its activity.
    private class WeakActivityRef<T>(referent: T) : WeakReference<T>(referent) {
        @SuppressWarnings("EqualsAlwaysReturnsTrueOrFalse")
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other != null && other::class == WeakActivityRef::class) {
                return get()?.equals((other as? WeakActivityRef<*>)?.get()) ?: false
            }

            return false
        }

        override fun hashCode(): Int {
            // The hash is the same for every entry, so it cannot change when a referent is
            // cleared. Equal entries therefore always share a hash.
            return this::class.hashCode()
        }
    }
}
