package com.bp.mobile.bpme.commonlibrary

import com.bp.mobile.bpme.commonlibrary.feature.cache.FeatureCacheManager
import com.bp.mobile.bpme.commonlibrary.core.SessionManager

class CacheRefresher {
    companion object {

        /*
         * Restarts the module lifecycle when the feature cache asks for it and clears that flag,
         * otherwise refreshes the location feature.
         */
        @JvmStatic
        fun refresh() {
            when {
                // A pending restart takes precedence; the location refresh is skipped on that
                // call.
                FeatureCacheManager.getInstance().isRestartPending -> {
                    SessionManager.getInstance().moduleLifecycle.start(SessionManager.getInstance().activity)
                    // The flag is cleared only after start returns, so if start throws, it stays
                    // set and the next refresh tries again.
                    FeatureCacheManager.getInstance().isRestartPending = false
                }

                else -> {
                    SessionManager.getInstance().locationFeature.requestLocation()
                }
            }
        }
    }
}
