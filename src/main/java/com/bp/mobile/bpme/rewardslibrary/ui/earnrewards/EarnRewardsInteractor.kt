/*
 * Defines the data operations behind the earn-rewards presenter: streams of reward state, base
 * offers and progress details, and helpers that pick the basic promotion, check whether it is
 * active, and format or test offer values.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import android.content.Context
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import io.reactivex.Observable

/**
 * business logic API methods related to Earning Rewards
 */
interface EarnRewardsInteractor {
    fun observeRewardState(): Observable<Outcome>
    fun fetchBaseOffers(context: Context): Observable<List<Offer>>
    fun fetchProgressDetails(context: Context): Observable<ProgressbarDetails>
    fun formatCents(value: Float): String
    fun findBasicPromotion(listOfBaseOffer: List<Offer>): Offer
    fun isRewardActive(baseOfferDetails: Offer): Boolean?
    fun isZeroValue(value: Float): Boolean
}
