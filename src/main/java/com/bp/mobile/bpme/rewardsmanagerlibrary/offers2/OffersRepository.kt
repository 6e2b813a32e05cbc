package com.bp.mobile.bpme.rewardsmanagerlibrary.offers2

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.OfferService
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.Reward
import f.a.h_2
import f.a.k_2
import f.a.q

internal object OffersRepository {

    private val offersNetwork = OfferService()

    private fun getRewardsFromNetwork(request: OfferRequest): k_2<List<Reward>> {
        return offersNetwork.fetchOffers(request)
    }

    private fun getRewards(request: OfferRequest): h_2<List<Reward>> {
        return getRewardsFromNetwork(request).a()
    }

    // Adds up the value of all given rewards
    private object RewardsValueSummer : f.a.x.h_2<List<Reward>, Double> {
        /**
         * An empty list gives 0.0. Values are Double, so sums carry floating-point rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        override fun apply(rewards: List<Reward>): Double {
            var total = 0.0
            rewards.forEach {
                total += it.value
            }
            return total
        }
    }

    /**
     * A new request is built on every call, and this object keeps no cache between calls.
     */
    fun getTotalRewardValue(loyaltyId: String): q<Double> {
        return getRewards(OfferRequest(LoyaltyId(loyaltyId))).a(RewardsValueSummer).c()
    }
}
