package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import f.a.q

/**
 * The storage, preference and event access used by RewardsStatusPresenter.
 */
internal interface RewardsStatusInteractor {
    fun fetchRewardsStatus(): q<Boolean>

    fun markTutorialSeen()

    fun postEvent(event: Outcome)

    fun isTutorialSeen(): Boolean
}
