/*
 * Plugs the rewards feature into the shared library framework. onCreate registers the library with
 * LibraryRegistry. isAvailable returns whatever setCounterUpdater reports, so every availability
 * check also installs RewardsNavigator as MainAPI's counter updater. handleMenuItem reacts only to
 * the offers menu item: it logs analytics, engages feedback and then navigates through that
 * counter updater.
 */
package com.bp.mobile.bpme.rewardslibrary.ui

import android.content.Context
import android.view.MenuItem
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics

class RewardsLibrary : BaseFeatureLibrary(), MenuItemPlugin {
    companion object {
        private val TAG = RewardsLibrary::class.java.name
    }

    override fun isAvailable(): Boolean {
        // Availability depends on the counter updater being accepted, so this call is not a pure
        // query.
        return MainAPI.getInstance().setCounterUpdater(RewardsNavigator)
    }

    override fun getName(): String {
        return TAG
    }

    override fun onCreate(): Boolean {
        LibraryRegistry.getInstance().registerLibrary(this)
        return true
    }

    override fun initialize(context: Context) {
        // do nothing
    }

    override fun handleMenuItem(context: Context, menuItem: MenuItem): Boolean {
        // Any other menu item falls through to return false and is left unhandled here.
        if (menuItem.itemId == R.id.offers_navigation_menu_item) {
            ContentAnalytics.logSelectContent(context, AnalyticsItem.RewardsMenuItem())
            ApptentiveFeedback.engage("my_rewards", context)
            // The counter updater is whatever MainAPI holds. With RewardsNavigator installed, 0 is
            // taken as the tab index to open.
            MainAPI.getInstance().getCounterUpdater().updateCount(context, 0)
            return true
        }
        return false
    }
}
