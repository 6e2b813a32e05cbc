/*
 * Forwards the stream methods to RewardsRepository and RewardsStateHolder and ignores the Context
 * arguments; the offer helpers are computed locally with no further state.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import android.content.Context
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardslibrary.ui.RewardsStateHolder
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import io.reactivex.Observable

class EarnRewardsInteractorImpl
    : EarnRewardsInteractor {
    companion object {
        private val TAG = EarnRewardsInteractorImpl::class.java.name
    }

    override fun fetchProgressDetails(context: Context): Observable<ProgressbarDetails> {
         return RewardsRepository.observeProgressBarDetails()
    }

    override fun fetchBaseOffers(context: Context): Observable<List<Offer>> {
        return RewardsRepository.baseOffers
    }

    override fun formatCents(value: Float): String {
        // Scales to cents and truncates toward zero, so 0.25 gives "25" and 0.259 also gives "25".
        return "${(value * 100).toInt()}"
    }

    override fun findBasicPromotion(listOfBaseOffer: List<Offer>): Offer {
        // Returns the first offer that matches all three fields; when none match, it returns a
        // placeholder Offer with empty strings, a zero value and false flags, so the caller always
        // gets an Offer.
        return listOfBaseOffer.find { offer : Offer -> offer.promoGroup == "bpme"
                && offer.promoType == "BASIC_PROMOTION"
                && offer.promoCurrency == "copg"
        } ?: Offer("", "", "", "", "", "", 0f, false, false, "", 0, 0, false)
    }

    override fun isRewardActive(baseOfferDetails: Offer): Boolean? {
        // A null rewardActive is reported as false, so this never returns null despite its
        // nullable return type.
        return baseOfferDetails.rewardActive ?: false
    }

    override fun observeRewardState(): Observable<Outcome> {
        return RewardsStateHolder.getState()
    }

    override fun isZeroValue(value: Float): Boolean {
        // Uses exact equality, so a small nonzero value such as 0.001f is not treated as zero.
        return value == 0f
    }

}
