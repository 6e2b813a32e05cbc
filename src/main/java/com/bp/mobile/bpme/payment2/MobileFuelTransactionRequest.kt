/*
 * Request body that pairs the chosen payment instruments and a flow rule name with the fuel access
 * details.
 */
package com.bp.mobile.bpme.payment2

data class MobileFuelTransactionRequest(val selectedPaymentInstruments: List<SelectedPaymentInstruments>,
                                        val executingFlowRule: String,
                                        val fuelAccessDetail: FuelAccessDetail)
