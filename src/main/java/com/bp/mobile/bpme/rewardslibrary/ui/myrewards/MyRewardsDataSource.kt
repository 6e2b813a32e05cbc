/*
 * Declares the data operations behind the my-rewards screen: a synchronous sum over rewards,
 * RxJava streams for the summary, rewards, config and promotions, and mapping offers to section
 * rows by promotion type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import io.reactivex.Observable

internal interface MyRewardsDataSource {

    fun sumActiveRewards(rewards: List<Reward>): Double

    fun getRewardsSummary(): Observable<ProgressbarDetails>

    fun getRewards(): Observable<List<Reward>>

    fun getRewardsConfig(): Observable<Outcome>

    fun getPromotions(): Observable<List<Offer>>

    fun mapPromotions(offers: List<Offer>, promotionType: String): List<SectionVisitable>
}
