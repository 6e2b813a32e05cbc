package com.bp.mobile.bpme.commonlibrary.feature.cache

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags

/**
 * The feature cache's other name: callers reach FeatureFlags as FeatureCacheManager.getInstance().
 */
typealias FeatureCacheManager = FeatureFlags
