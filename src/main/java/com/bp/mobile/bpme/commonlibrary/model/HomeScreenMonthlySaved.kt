package com.bp.mobile.bpme.commonlibrary.model

/**
 * Parent class to declare types of possible monthly saved money settings.
 */
sealed class HomeScreenMonthlySaved<out R> {
    /**
     * Out variance lets Error and ZeroSaved, typed Nothing, stand in for any result type.
     */
    data class ShowMonthlySavedMoney<out T>(val monthlySaved: T) : HomeScreenMonthlySaved<T>()
    object Error : HomeScreenMonthlySaved<Nothing>()
    /**
     * Distinct from Error, so a zero total is not a failed load.
     */
    object ZeroSaved : HomeScreenMonthlySaved<Nothing>()
}
