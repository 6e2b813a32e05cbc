/*
 * Lists the dashboard screen's callbacks for rewards, progress and completion displays, the store
 * locator, tap handling, sign-in, and loading, cached, offline and refresh states. It extends
 * Presenter.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface DashboardView: Presenter {
    fun showProgressBar()
    fun onStationFinderClicked()
    fun onPayForFuelClicked(message: String?)
    fun showCompletionDialog()
    fun showEverydayReward()
    fun loadRewards()
    fun onMyRewardsClicked()
    fun onProgressClicked()
    fun showRewardsTutorial()
    fun showStoreLocator()
    fun showWelcomeMessage()
    fun showSignInPrompt()
    fun showCachedData()
    fun hideLoading()
    fun showNoNetwork()
    fun refreshDashboard()
}
