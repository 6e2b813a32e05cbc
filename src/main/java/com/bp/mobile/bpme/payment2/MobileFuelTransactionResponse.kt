/*
 * Response wrapper whose only field carries the fuel transaction update result.
 */
package com.bp.mobile.bpme.payment2

data class MobileFuelTransactionResponse(val updateMobileTransactionResponse: FuelTransactionUpdateResponse)
