/*
 * Carries a balance-refresh reply: header, status, untyped configuration items and account
 * balances.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class RefreshCustomerCardBalancesResponse(
        val messageHeader: MessageHeader,
        val status: StatusResponse,
        val configurationDetails: List<Any>,
        val accountBalances: List<AccountBalance>
)
