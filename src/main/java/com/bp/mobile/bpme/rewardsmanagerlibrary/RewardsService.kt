/*
 * Singleton that meets the PaymentFeature contract by forwarding each call to RewardsManager, to
 * the offers, challenge, transaction-history or rewards repositories, or by building a new
 * fragment, with no logic or state of its own. Results are the RxJava Single or Completable the
 * delegate returns, so threading and error handling belong to the delegate.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.PaymentFeature
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsManager
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.challenge.ChallengeRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers2.OffersRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactions.TransactionHistoryRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.PromoAcknowledgementRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.StartChallengeRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.challenges.ChallengesFragment
import io.reactivex.Completable
import io.reactivex.Single

object RewardsService : PaymentFeature {
    /**
     * Clears only the transaction-history cache. The clear() method below clears the rewards
     * repository cache instead.
     */
    override fun reset() {
        TransactionHistoryRepository.clearCache()
    }

    override fun isEligible(loyaltyID: LoyaltyId): Single<Boolean> =
        RewardsManager.removePrimaryCard(loyaltyID)

    override fun observeToasts(context: Context): Single<GetLinkedCardsResponse> {
        return RewardsManager.getLinkedCards2(context)
    }

    override fun removeInstrument(loyaltyID: LoyaltyId): Completable =
        RewardsManager.createPrimaryCard(loyaltyID)

    override fun getBalance(loyaltyId: String): Single<Double> {
        return OffersRepository.getTotalRewardValue(loyaltyId)
    }

    /**
     * Wraps the loyalty ID and promo code in a PromoAcknowledgementRequest inside a
     * StartChallengeRequest. The Boolean is whatever startChallenge emits.
     */
    override fun checkSupported(loyaltyID: String, promoCode: String): Single<Boolean> {
        return ChallengeRepository.startChallenge(
            StartChallengeRequest(PromoAcknowledgementRequest(loyaltyID, promoCode))
        )
    }

    override fun checkAvailableFor(context: Context, loyaltyId: String): Single<Boolean> {
        return RewardsManager.hasNonFastLinkedCard(context, loyaltyId)
    }

    override fun checkAvailable(context: Context): Single<Boolean> =
        RewardsManager.checkLinkedCardsStatus(context)


    override fun clear() {
        RewardsRepository.clearCache()
    }

    override fun isDismissed(loyaltyID: LoyaltyId): Single<Boolean> =
        RewardsManager.removeLinkedCard(loyaltyID)

    /**
     * Returns a fresh ChallengesFragment on every call, so callers never get the same instance
     * back.
     */
    override fun getFragment(): ChallengesFragment {
        return ChallengesFragment()
    }
}
