/*
 * Holds a fuel ticket's pump number, which defaults to zero.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class FuelTicketDetail (
	var pumpNumber: Int = 0
)
