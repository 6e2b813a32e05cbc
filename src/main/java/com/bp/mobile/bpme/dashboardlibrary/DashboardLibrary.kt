/*
 * Plugs the dashboard into the app as a feature library and a menu item handler. isAvailable
 * installs DashboardFeature as MainAPI's module lifecycle and returns that call's result. onCreate
 * registers this library, and handleMenuItem reacts only to the dashboard menu item.
 */
package com.bp.mobile.bpme.dashboardlibrary

import android.content.Context
import android.view.MenuItem
import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics

class DashboardLibrary : BaseFeatureLibrary(), MenuItemPlugin {
    override fun isAvailable(): Boolean =
        MainAPI.getInstance().setModuleLifecycle(DashboardFeature)

    override fun getName(): String {
        return TAG
    }

    override fun onCreate(): Boolean {
        LibraryRegistry.getInstance().registerLibrary(this)
        return true
    }

    override fun handleMenuItem(context: Context, menuItem: MenuItem): Boolean {
        // The result is true only when the dashboard item was handled here.
        return if (menuItem.itemId == R.id.dashboard_navigation_menu_item) {
            ContentAnalytics.logSelectContent(context, AnalyticsItem.HomeMenuItem())
            // This starts whichever lifecycle MainAPI holds at this moment, which is
            // DashboardFeature only if isAvailable has already installed it.
            MainAPI.getInstance().moduleLifecycle.start(context)
            true
        } else {
            false
        }
    }

    override fun initialize(context: Context) {
    }

    companion object {
        /**
         * This fully qualified class name is also what getName returns.
         */
        private val TAG: String = com.bp.mobile.bpme.dashboardlibrary.DashboardLibrary::class.java.getName()
    }
}
