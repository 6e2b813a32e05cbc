/*
 * Callbacks that RewardsPresenter drives: progress, the total in dollars or cents, offer sections
 * or the empty state, and the rewards pane for each card type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable

internal interface RewardsView : MvpView {
    fun showActiveRewards()
    fun hideProgressBar()
    fun showVisaRewards()
    fun showOfferList(sections: List<SectionVisitable>)
    fun showProgressBar()
    fun showTotalDollars(formattedTotal: String)
    fun showTotalCents(formattedTotal: String)
    fun showGasolineRewards()
    fun showNoOffers()
}
