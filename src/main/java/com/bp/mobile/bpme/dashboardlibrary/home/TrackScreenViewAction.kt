/*
 * Logs the dashboard screen view to Fabric analytics at most once, using
 * RewardsPresenter.isScreenTracked as a shared flag set after the first log.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.FabricAnalytics

internal object TrackScreenViewAction : () -> Unit {
    override fun invoke() {
        if (RewardsPresenter.isScreenTracked) {
            return
        } else {
            FabricAnalytics.logContentView(FabricAnalytics.ContentName.DASHBOARD, FabricAnalytics.ContentType.SCREEN_VIEW, FabricAnalytics.ContentId.SCR_5)
            RewardsPresenter.isScreenTracked = true
        }
    }
}
