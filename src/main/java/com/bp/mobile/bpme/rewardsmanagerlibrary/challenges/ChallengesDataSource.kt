/*
 * Supplies challenge data to the challenges screen: it exposes the shared challenge stream,
 * narrows a list to the one challenge worth showing, and checks a promo code against the cart
 * source for the signed-in user. The match criteria live in the companion object; their setters
 * are private and this code never reassigns them.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.notifications.LaunchDarklyToasts
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

internal class ChallengesDataSource(
    context: Context
) : ChallengesRepository {

    /**
     * Held weakly so this object does not keep the Context alive; checkPromoCode needs it still
     * reachable, because the !! throws once the reference is cleared.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    companion object Keys {

        private var promoGroup = "bpme"
        private var promoCurrency = "copg"
        private var eligibilityType = "AMOUNT"

        private val tag = ChallengesRepository::class.java.name

        fun getPromoGroup(): String {
            return promoGroup
        }

        fun getPromoCurrency(): String {
            return promoCurrency
        }

        fun getEligibilityType(): String {
            return eligibilityType
        }
    }

    override fun isLoggingEnabled(): Boolean {
        return LaunchDarklyToasts.isRewardChallengesEnabled(tag)
    }

    override fun getChallenges(): BehaviorSubject<List<Challenge>> {
        return RewardsRepository.challenges
    }

    override fun filterChallenges(list: List<Challenge>): List<Challenge> {
        // Keeps only challenges whose group and currency match case-insensitively and that have
        // exactly one eligibility limiter, of the configured type.
        var challenges = list.asSequence()
            .filter { it.promoGroup.equals(getPromoGroup(), true) }
            .filter { it.promoCurrency.equals(getPromoCurrency(), true) }
            .filter { it.eligibilityLimiters.size == 1 }
            .filter { it ->
                it.eligibilityLimiters.any { it.eligibilityType.equals(getEligibilityType(), true) }
            }.toList()

        // Prefers an acknowledged challenge, else the first match, so the result has at most one
        // element: for matches A, B, C with only B acknowledged it is [B], with none acknowledged
        // it is [A].
        val acknowledgedChallenge = challenges.firstOrNull { it.alreadyAcknowledged }
        challenges = if (acknowledgedChallenge != null) {
            listOf(acknowledgedChallenge)
        } else if (challenges.isNotEmpty()) {
            listOf(challenges[0])
        } else {
            emptyList()
        }
        return challenges
    }

    override fun checkPromoCode(promoCode: String): Single<Boolean> {
        return MainAPI.getInstance().cartSource
            .checkSupported(IdTokenReader.getUserId(contextRef.get()!!), promoCode)
    }
}
