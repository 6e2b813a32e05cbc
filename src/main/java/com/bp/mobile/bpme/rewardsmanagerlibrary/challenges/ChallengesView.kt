/*
 * Screen operations the challenges presenter calls: indicators, the list or empty state, a retry
 * error dialog, and deferring work until online.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge

interface ChallengesView : MvpView {
    fun showProgress()
    fun setRefreshing(value: Boolean)
    fun showEmptyState()

    fun runWhenOnline(runnable: () -> Unit)
    fun showChallenges(filteredChallenges: List<Challenge>)
    fun showStartChallengeError(actionPositiveButton: () -> Unit)
}
