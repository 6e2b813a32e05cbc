/*
 * Declares the operations a presenter can call on the home dashboard screen, on top of the shared
 * MvpView contract. They cover toggling empty, error, balance, rewards, offers and spinner states,
 * showing messages, dialogs and fragments, and asking for a refresh or retry.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.dashboardlibrary.model.BonusOffer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails

interface HomeDashboardView: MvpView {
    fun showEmptyState()
    fun showError(message: String?)
    fun showHeader()
    fun hideEmptyRewards()
    fun showBalance()
    fun hideBalance()
    fun showEmptyRewards()
    fun showCards()
    fun setRefreshing(refreshing: Boolean)
    fun showSpinner()
    fun hideSpinner()
    fun showNoRewards()
    fun showRewardsList()
    fun hideRewardsList()
    /**
     * Both flags default to false, so a caller that passes only a count gets an unanimated update
     * with no direction.
     */
    fun displayActiveRewards(count: Int, animated: Boolean = false, increased: Boolean = false)
    fun showRewardsBanner(bonusOffer: BonusOffer)
    fun showMessage(message: String?, error: Boolean, cancellable: Boolean)
    fun showFragment(fragment: Fragment)
    fun showCategory(details: ProgressbarDetails)

    fun showOffers()

    fun showTitle(title: String)

    fun hideOffers()

    fun showWarning(message: String)

    fun clearRewards()

    fun showDialog(title: String, message: String)

    fun refreshDashboard()
    fun onRetry()
    fun dismissDialog()
}
