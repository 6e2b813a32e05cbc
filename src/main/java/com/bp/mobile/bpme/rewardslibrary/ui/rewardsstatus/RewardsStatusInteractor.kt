/*
 * Data access for the rewards status screen: fetching status, posting outcomes, and the
 * tutorial-seen flag.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import io.reactivex.Single

internal interface RewardsStatusInteractor {
    fun fetchRewardsStatus(): Single<Boolean>

    fun markTutorialSeen()

    fun postEvent(event: Outcome)

    fun isTutorialSeen(): Boolean
}
