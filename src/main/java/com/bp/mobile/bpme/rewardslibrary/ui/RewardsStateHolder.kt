/*
 * Process-wide BehaviorSubject of Outcome that replays its latest value to new subscribers.
 */
package com.bp.mobile.bpme.rewardslibrary.ui

import io.reactivex.subjects.BehaviorSubject

object RewardsStateHolder {

    private val state: BehaviorSubject<Outcome> = BehaviorSubject.create<Outcome>()

    fun getState() = state

}
