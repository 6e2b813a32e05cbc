/*
 * Immutable card-update result, whose check scans the status details for any accepted status code.
 */
package com.bp.mobile.bpme.payment

data class UpdateCustomerCardResponse(
    val messageHeader: MessageHeader,
    val status: Status,
    val configurationDetails: List<Any>,
    val paymentStatus: PaymentStatus,
    val cardUri: String,
    val verificationType: Any?,
) {
    /** Returns true if any status detail carries one of the given status codes. */
    fun isSuccessCodeInAvailableArray(successStatusCodeArray: Array<String>): Boolean {
        // The nested scan costs codes times details, and returns on the first match found.
        for (statusCode in successStatusCodeArray) {
            for (statusDetail in status.statusDetails) {
                if (statusDetail.statusCode == statusCode) {
                    return true
                }
            }
        }

        // Reached when either collection is empty or when nothing matches.
        return false
    }
}
