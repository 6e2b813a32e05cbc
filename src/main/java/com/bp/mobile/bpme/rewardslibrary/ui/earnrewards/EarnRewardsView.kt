package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

/**
 * user interactions methods related to Earning Rewards
 */
interface EarnRewardsView : Presenter {
    fun loadRewards()
    fun loadEverydayRewards()
    fun loadProgressDetails()
    /**
     * The fragment formats featured offer values through the presenter.
     */
    fun formatCents(value: Float): String

}
