/*
 * Opts the user into a challenge over the network, then marks the matching cached challenges as
 * acknowledged. startChallenge turns the service's acknowledgement into a Boolean. A successful
 * status leads to an update of the challenges cache in RewardsRepository. A failed status still
 * counts as success when the promo was already opted in.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api.challenge

import com.bp.mobile.bpme.commonlibrary.model.PromoAcknowledgement
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.StartChallengeService
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.StartChallengeRequest
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

object ChallengeRepository {

    private val challengeNetworkSource = StartChallengeService()

    /**
     * Errors from the network call itself are not caught here and reach the subscriber. Only the
     * local cache update maps its errors to false.
     */
    fun startChallenge(startChallengeRequest: StartChallengeRequest): Single<Boolean> =
        challengeNetworkSource.startChallenge(startChallengeRequest)
            .flatMap(AcknowledgeResponseMapper(startChallengeRequest))

    private class AcknowledgeResponseMapper(private val startChallengeRequest: StartChallengeRequest) :
        Function<PromoAcknowledgement, Single<Boolean>> {
        override fun apply(promoAcknowledgementResponse: PromoAcknowledgement): Single<Boolean> =
            if (promoAcknowledgementResponse.responseStatus == true) {
                acknowledgePromoCode(startChallengeRequest.promoAcknowledgementRequest.promoCode)
            } else {
                Single.just(promoAcknowledgementResponse.errorCode == "PROMO_CODE_ALREADY_OPTEDIN")
            }
    }

    private class ChallengesAcknowledgeMapper(private val promoCode: String) : Function<List<Challenge>, Boolean> {
        override fun apply(challenges: List<Challenge>): Boolean = markChallengesAcknowledged(challenges)

        /**
         * Challenge objects are changed in place and then re-cached, so observers of challenges
         * get a new emission. With no match, the list is re-cached unchanged and true is still
         * returned.
         */
        private fun markChallengesAcknowledged(challenges: List<Challenge>): Boolean {
            challenges.forEach { challenge: Challenge ->
                if (challenge.promoCode == promoCode) {
                    challenge.alreadyAcknowledged = true
                }
            }
            RewardsRepository.cacheChallenges(challenges)
            return true
        }
    }

    private object ErrorToFalseMapper : Function<Throwable, Boolean> {
        override fun apply(error: Throwable): Boolean = onErrorFalse(error)

        private fun onErrorFalse(error: Throwable): Boolean = false
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            (e as java.lang.Throwable).printStackTrace()
        }
    }

    /**
     * first(ArrayList()) takes the current or next cached list, or an empty list if the stream
     * completes without a value. Any error is printed and turned into false.
     */
    private fun acknowledgePromoCode(promoCode: String): Single<Boolean> =
        RewardsRepository.challenges
            .first(ArrayList())
            .map(ChallengesAcknowledgeMapper(promoCode))
            .doOnError(ErrorLogger)
            .onErrorReturn(ErrorToFalseMapper)
}
