/*
 * Declares what EarnRewardsPresenter can ask of the screen: progress states, the spending target
 * and zero flag, the featured offer, offer list visibility, loading and content display, and a
 * fragment to host.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails

interface EarnRewardsScreenView : MvpView {
    fun showInfoFragment(fragmentToShow: Fragment)

    fun showInProgress(progressbarDetails: ProgressbarDetails)
    fun showDefaultProgress(progressbarDetails: ProgressbarDetails)
    fun setZeroValue(isZero: Boolean)
    fun setSpendingTarget(spendingTarget: Int)
    fun showCompletedMessage(progressbarDetails: ProgressbarDetails)
    fun showCompletedProgress(progressbarDetails: ProgressbarDetails)

    fun showFeaturedOffer(featuredOffer: Offer)
    fun showOffers()
    fun hideOffers()

    /**
     * Inherited from MvpView and restated here for this screen.
     */
    override fun showLoading()
    override fun hideLoading()

    fun showContent()
}
