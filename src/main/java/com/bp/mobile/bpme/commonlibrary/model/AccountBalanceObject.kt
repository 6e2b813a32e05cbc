/*
 * Card balance data class; every field is nullable yet defaults to empty or zero.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class AccountBalanceObject(
    var cardUri: String? = "",
    var AccountBalance: Double? = 0.0,
    var availableCredit: Double? = 0.0,
    var balanceAsOfDate: Long? = 0,
    var balanceErrorCode: Int? = 0,
    var balanceErrorMessage: String? = ""
)
