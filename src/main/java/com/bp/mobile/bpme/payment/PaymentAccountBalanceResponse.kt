/*
 * Wraps a RefreshCustomerCardBalancesResponse as its only property.
 */
package com.bp.mobile.bpme.payment

data class PaymentAccountBalanceResponse(val refreshCustomerCardBalancesResponse: RefreshCustomerCardBalancesResponse)
