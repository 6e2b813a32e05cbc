/*
 * Provides a FeatureProvider that wraps the given context in a new TutorialAvailabilityCheck per
 * call; the context is only dereferenced later, when isEnabled runs.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial.factory

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.feature.core.Feature
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider
import com.bp.mobile.bpme.onboardinglibrary.tutorial.check.TutorialAvailabilityCheck

class ContextEnabledFactory(private val context: Context?) : FeatureProvider {
    override fun getFeature(): Feature =
         TutorialAvailabilityCheck(context)
}
