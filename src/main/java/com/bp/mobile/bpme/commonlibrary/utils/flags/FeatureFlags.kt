package com.bp.mobile.bpme.commonlibrary.utils.flags

import com.bp.mobile.bpme.commonlibrary.utils.appcenter.AppCenterTracker

/**
 * A simple object holding feature flags.
 */

object FeatureFlags {
    @JvmField
    val isEnabled = AppCenterTracker.isEnabled()
}
