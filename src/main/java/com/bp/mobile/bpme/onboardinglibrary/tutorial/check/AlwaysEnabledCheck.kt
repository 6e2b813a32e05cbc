/*
 * Supplies a Feature whose isEnabled result is the constant true.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial.check

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature

//Always enabled check
class AlwaysEnabledCheck : Feature {
    override fun isEnabled(): Boolean =
         true
}
