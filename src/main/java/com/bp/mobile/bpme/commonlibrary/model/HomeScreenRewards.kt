package com.bp.mobile.bpme.commonlibrary.model

/**
 * Parent class for rewards values and message type that will show on rewards tile on home screen.
 */
sealed class HomeScreenRewards<out R> {
    /**
     * Out variance lets RewardsError, typed Nothing, fit any HomeScreenRewards<T>.
     */
    data class ShowFNBORewards<out T>(val cents: T) : HomeScreenRewards<T>()
    data class ShowBPmeRewards<out T>(val cents: T) : HomeScreenRewards<T>()
    object RewardsError : HomeScreenRewards<Nothing>()
}
