/*
 * Plugs the rewards feature into the host app: onCreate registers this object with the shared
 * LibraryRegistry, and isAvailable hands RewardsService to the SessionManager singleton and
 * returns what that call reports.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.framework.plugin.NamedPlugin
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry

class RewardsManagerLibrary : BaseFeatureLibrary(), NamedPlugin {
    override fun initialize(context: Context) {}

    /**
     * Each call passes RewardsService to setCartSource again, and the Boolean comes straight from
     * that call.
     */
    override fun isAvailable(): Boolean =
        SessionManager.getInstance().setCartSource(RewardsService)

    override fun onCreate(): Boolean {
        LibraryRegistry.getInstance().registerLibrary(this)
        return true
    }

    override fun getName(): String = NAME

    companion object {
        private val NAME = RewardsManagerLibrary::class.java.name
    }
}
