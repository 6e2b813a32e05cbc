/*
 * Holds the settings for one fuel ticket: pump, fixed amount, receipt choice and optional extra
 * data.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class FuelTicketDetail(
    var additionalData: List<AdditionalData>? = null,
    var fixedAmount: Double = 0.0,
    var printReceipt: Boolean = false,
    var pumpNumber: Int = 0
) {
    /**
     * Prints every property by name.
     */
    override fun toString(): String {
        return "FuelTicketDetail(additionalData=$additionalData, fixedAmount=$fixedAmount, printReceipt=$printReceipt, pumpNumber=$pumpNumber)"
    }
}
