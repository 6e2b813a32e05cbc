/*
 * Computes the total value of a loyalty member's rewards by fetching offers from the network once
 * and summing the values in the first list received.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers2

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.OfferService
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.Reward
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

internal object OffersRepository {

    private val offersNetwork = OfferService()

    private fun getRewardsFromNetwork(request: OfferRequest): Observable<List<Reward>> {
        return offersNetwork.fetchOffers(request)
    }

    private fun getRewards(request: OfferRequest): Maybe<List<Reward>> {
        // firstElement takes only the first emitted list and ends the network stream; if none
        // arrives, the Maybe is empty and toSingle in getTotalRewardValue fails with
        // NoSuchElementException.
        return getRewardsFromNetwork(request).firstElement()
    }

    // Adds up the value of all given rewards
    private object RewardsValueSummer : Function<List<Reward>, Double> {
        override fun apply(rewards: List<Reward>): Double {
            // For values 1.5 and 2.0 the total is 3.5; an empty list gives 0.0.
            var total = 0.0
            rewards.forEach {
                total += it.value
            }
            return total
        }
    }

    fun getTotalRewardValue(loyaltyId: String): Single<Double> {
        return getRewards(OfferRequest(LoyaltyId(loyaltyId))).map(RewardsValueSummer).toSingle()
    }
}
