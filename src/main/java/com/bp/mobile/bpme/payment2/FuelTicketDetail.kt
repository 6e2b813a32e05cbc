/*
 * Immutable fuel ticket data; here pumpNumber is an Int, not a String as in FuelAccessDetail.
 */
package com.bp.mobile.bpme.payment2

data class FuelTicketDetail(val additionalData: List<AdditionalData>,
                            val fixedAmount: Double,
                            val printReceipt: Boolean,
                            val pumpNumber: Int)
