package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import f.a.k_2

internal interface MyRewardsDataSource {

    /**
     * Returns the plain numeric total of the given rewards.
     */
    fun sumActiveRewards(rewards: List<Reward>): Double

    fun getRewardsSummary(): k_2<ProgressbarDetails>

    fun getRewards(): k_2<List<Reward>>

    fun getRewardsConfig(): k_2<Outcome>

    fun getPromotions(): k_2<List<Offer>>

    /**
     * Turns offers into SectionVisitable rows for the given promotionType, the item type
     * HistoryAdapter shows.
     */
    fun mapPromotions(offers: List<Offer>, promotionType: String): List<SectionVisitable>
}
