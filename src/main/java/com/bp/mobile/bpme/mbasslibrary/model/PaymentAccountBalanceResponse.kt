/*
 * Wraps one required RefreshCustomerCardBalancesResponse as the balance refresh reply.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PaymentAccountBalanceResponse(
    val refreshCustomerCardBalancesResponse: RefreshCustomerCardBalancesResponse
)
