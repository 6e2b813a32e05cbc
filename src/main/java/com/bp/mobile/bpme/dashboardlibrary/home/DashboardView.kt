package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

/**
 * Extends Presenter, so any implementation must also meet that base interface's contract.
 */
interface DashboardView: Presenter {
    fun showProgressBar()
    fun showGreeting()
    fun showMessage(message: String)
    fun showCompletionDialog()
    fun showEverydayReward()
    fun showJoinBonus()
    fun showDashboard()
    fun showRewardsDetails()
    fun showRewardsTutorial()
    fun showStoreLocator()
    fun showWelcomeMessage()
    fun showSignInPrompt()
    fun showCachedData()
    fun hideLoading()
    fun showNoNetwork()
    fun refreshDashboard()
}
