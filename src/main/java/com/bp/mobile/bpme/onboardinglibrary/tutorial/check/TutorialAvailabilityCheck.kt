/*
 * Reports the feature enabled according to the tutorial_available boolean resource; a null context
 * throws NullPointerException when isEnabled runs.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial.check

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.feature.core.Feature
import com.bp.mobile.bpme.onboardinglibrary.R

class TutorialAvailabilityCheck(private val context: Context?) : Feature {
    override fun isEnabled(): Boolean =
         context!!.resources.getBoolean(R.bool.tutorial_available)
}
