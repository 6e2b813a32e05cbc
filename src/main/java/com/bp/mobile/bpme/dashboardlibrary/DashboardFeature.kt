/*
 * Supplies the dashboard's module lifecycle: getStatus reports the dashboard menu item's resource
 * ID, and start and stop both show a new DashboardFragment through the session listener with the
 * gradient background.
 */
package com.bp.mobile.bpme.dashboardlibrary

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.core.ModuleLifecycle
import com.bp.mobile.bpme.dashboardlibrary.home.DashboardFragment

internal object DashboardFeature : ModuleLifecycle {
    override fun getStatus(): Int =
        R.id.dashboard_navigation_menu_item

    override fun start(context: Context) {
        MainAPI.getInstance().sessionListener.showFragmentWithBackStack(
            DashboardFragment(), true, true,
            R.drawable.gradient_background
        )
    }

    override fun stop(context: Context?) {
        MainAPI.getInstance().sessionListener.showFragmentWithBackStack(
            DashboardFragment(), true, true,
            R.drawable.gradient_background
        )
    }
}
