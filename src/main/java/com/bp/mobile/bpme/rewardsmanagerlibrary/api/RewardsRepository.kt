/*
 * Holds rewards data in process-wide caches, fills them from one all-offers network call, and
 * exposes each cache as an Observable. fetchAllOffers pushes the response's progress bar, base
 * offers, bonus offers, rewards and challenges into their caches, and callers subscribe to the
 * matching properties to receive them. clearCache empties every cache and the shared loyalty card
 * cache. The isLoaded flag is only set and read through setLoaded and isLoaded; nothing else here
 * touches it.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api

import com.bp.mobile.bpme.commonlibrary.utils.state2.LoyaltyCardCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.AllOffersService
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.GiftsCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.OffersCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.ResponseCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.RewardsListCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

object RewardsRepository {

    private var isLoaded = false

    private val baseOffersCache = RewardsListCache()
    private val bonusOffersCache = RewardsListCache()
    private val rewardsListCache = GiftsCache()
    private val progressBarCache = ResponseCache()
    private val challengesCache = OffersCache()

    private val allOffersNetworkSource = AllOffersService()

    private val fetchBonusOffers: Observable<List<Offer>>
        get() = bonusOffersCache.rewardsSubject

    val baseOffers: Observable<List<Offer>>
        get() = baseOffersCache.rewardsSubject

    /**
     * zip pairs the n-th base list with the n-th bonus list, so nothing is emitted until both
     * caches have emitted, and an update to only one cache waits for the other. Example: base [a,
     * b] and bonus [c] give [a, b, c], with base offers always first.
     */
    val combinedOffers: Observable<List<Offer>>
        get() = Observable.zip(
            baseOffers,
            fetchBonusOffers,
            OffersZipper
        )

    val progressBarDetails: Observable<ProgressbarDetails>
        get() = progressBarCache.profileSubject

    val rewardsList: Observable<List<Reward>>
        get() = rewardsListCache.giftsSubject

    /**
     * The type is inferred from OffersCache.offersSubject. ChallengeRepository reads its first
     * value here and writes changes back through cacheChallenges.
     */
    val challenges get() = challengesCache.offersSubject

    fun observeProgressBarDetails(): Observable<ProgressbarDetails> = progressBarCache.profileSubject

    fun observeRewardsList(): Observable<List<Reward>> = rewardsListCache.giftsSubject

    fun isLoaded(): Boolean = isLoaded

    fun setLoaded(value: Boolean) {
        isLoaded = value
    }

    private object OffersZipper : BiFunction<List<Offer>, List<Offer>, List<Offer>> {
        override fun apply(baseOffers: List<Offer>, bonusOffers: List<Offer>): List<Offer> =
            zipOffers(baseOffers, bonusOffers)

        private fun zipOffers(baseOffers: List<Offer>, bonusOffers: List<Offer>): List<Offer> =
            baseOffers + bonusOffers
    }

    private object AllOffersStatusFilter : Predicate<AllOffersResponse> {
        /**
         * If allOffers or its status is null, this throws inside the filter, so the Single from
         * fetchAllOffers fails instead of emitting.
         */
        override fun test(response: AllOffersResponse): Boolean = response.allOffers?.status!!
    }

    private object AllOffersConsumer : Consumer<AllOffersResponse> {
        override fun accept(response: AllOffersResponse) {
            cacheAllOffers(response)
        }
    }

    // Emits true when the offers status was false, so nothing was cached
    fun fetchAllOffers(allOffersBodyRequest: AllOffersRequest): Single<Boolean> =
        allOffersNetworkSource.fetchAllOffers(allOffersBodyRequest)
            .filter(AllOffersStatusFilter)
            .doOnSuccess(AllOffersConsumer)
            .isEmpty

    /**
     * This runs in doOnSuccess, so the caches are updated before the caller's Single emits false.
     * Null sections are passed to setValue unchanged.
     */
    private fun cacheAllOffers(response: AllOffersResponse) {
        val allOffers = response.allOffers
        progressBarCache.setValue(allOffers?.progressbarDetails)
        baseOffersCache.setValue(allOffers?.listOfBaseOffer)
        bonusOffersCache.setValue(allOffers?.listOfBonusOffer)
        rewardsListCache.setValue(allOffers?.rewardsList)
        cacheChallenges(allOffers?.challenges)
    }

    fun cacheChallenges(challenges: List<Challenge>?) {
        challengesCache.setValue(challenges)
    }

    /**
     * Only the in-memory caches are reset. isLoaded is left as it is, so callers that rely on it
     * must reset it themselves.
     */
    fun clearCache() {
        progressBarCache.clear()
        baseOffersCache.clear()
        rewardsListCache.clear()
        bonusOffersCache.clear()
        challengesCache.clear()
        LoyaltyCardCache.loyaltyCards = null // Clear the loyalty cards cache
    }
}
