package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

/**
 * Called by RewardsFragment: the status check on every resume, and the tutorial check once the
 * view is created.
 */
interface RewardsStatusContract : Presenter {
    /**
     * Retrieve rewards status of the user.
     */
    fun checkRewardsStatus()

    /**
     * Check if rewards tutorial has been seen. Shows the tutorial when it hasn't.
     */
    fun checkTutorialShown()

    /**
     * Mark the rewards tutorial as seen.
     */
    fun markTutorialSeen()
}
