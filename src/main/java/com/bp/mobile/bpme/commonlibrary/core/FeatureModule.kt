/*
 * Contract for a feature module that reports whether it is enabled, may build a view for an
 * account tab, and opens links.
 */
package com.bp.mobile.bpme.commonlibrary.core

import android.content.Context
import android.view.View
import com.bp.mobile.bpme.commonlibrary.state.AccountTab

/**
 * Generic interface for simple feature modules.
 */
interface FeatureModule {

    val isEnabled: Boolean

    fun createView(context: Context, currentSection: AccountTab?): View?

    fun openLink(context: Context, cardUri: String, profileUri: String)

}
