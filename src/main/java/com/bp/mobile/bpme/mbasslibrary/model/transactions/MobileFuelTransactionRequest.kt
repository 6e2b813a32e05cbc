/*
 * Request model combining the chosen payment instruments, an executing flow rule and fuel access
 * details.
 */
package com.bp.mobile.bpme.mbasslibrary.model.transactions

data class MobileFuelTransactionRequest(
    val selectedPaymentInstruments: List<SelectedPaymentInstruments>,
    val executingFlowRule: String,
    val fuelAccessDetail: FuelAccessDetail
)
