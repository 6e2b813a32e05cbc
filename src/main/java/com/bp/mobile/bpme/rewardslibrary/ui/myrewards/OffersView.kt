/*
 * Declares the offers screen's load steps for rewards config, active rewards and promotions.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface OffersView : Presenter {
    fun loadRewardsConfig()
    fun loadActiveRewards()
    fun loadPromotions()
}
