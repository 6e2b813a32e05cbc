/*
 * Implements RewardsStatusInteractor with shared singletons. The status is fetched from
 * RewardsRepository for the user id read by IdTokenReader. Outcomes are pushed into
 * RewardsStateHolder's state stream. The tutorial flag is kept in preferences through
 * PreferenceHelper.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardslibrary.ui.RewardsStateHolder
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import io.reactivex.Single

internal class RewardsStatusInteractorImpl(private val context: Context) : RewardsStatusInteractor {

    override fun fetchRewardsStatus(): Single<Boolean> {
        return RewardsRepository.fetchAllOffers(
            AllOffersRequest(
                SfIdRequest(
                    IdTokenReader.instance.getUserId(
                        context
                    )
                )
            )
        )
    }

    /**
     * Writes the same key that isTutorialSeen reads; renaming one without the other would make the
     * tutorial show on every visit.
     */
    override fun markTutorialSeen() = PreferenceHelper.put(context, "is_rewards_tutorial_seen", true)

    /**
     * Emits the outcome on the shared state stream held by RewardsStateHolder.
     */
    override fun postEvent(event: Outcome) = RewardsStateHolder.getState().onNext(event)

    override fun isTutorialSeen() = PreferenceHelper.getBoolean(context, "is_rewards_tutorial_seen")
}
