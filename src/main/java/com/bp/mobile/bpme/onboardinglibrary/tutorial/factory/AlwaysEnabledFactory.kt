/*
 * Provides a FeatureProvider that creates a new AlwaysEnabledCheck on each getFeature call, so the
 * feature always reports enabled.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial.factory

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider
import com.bp.mobile.bpme.onboardinglibrary.tutorial.check.AlwaysEnabledCheck

//Always enabled factory
class AlwaysEnabledFactory : FeatureProvider {
    override fun getFeature(): Feature =
         AlwaysEnabledCheck()
}
