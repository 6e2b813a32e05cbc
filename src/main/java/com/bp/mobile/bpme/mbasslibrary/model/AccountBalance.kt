/*
 * Immutable balance snapshot for one card URI, with error code and message fields alongside; it
 * has no no-arg constructor.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AccountBalance(val cardUri: String,
                          val availableBalance: String,
                          val availableCredit: String,
                          val balanceAsOfDate: String,
                          val balanceErrorCode: String,
                          val balanceErrorMessage: String)
