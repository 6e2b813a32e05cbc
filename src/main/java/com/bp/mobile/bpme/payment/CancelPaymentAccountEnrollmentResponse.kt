/*
 * Models an enrollment cancellation response whose status details are scanned for a success code.
 */
package com.bp.mobile.bpme.payment

data class CancelPaymentAccountEnrollmentResponse (
    val messageHeader: MessageHeader,
    val status: Status,
    val configurationDetails: List<Any?>,
    val customerIdentifier: CustomerIdentifier,
    val deviceIdentifier: DeviceIdentifier,
    val paydiantCorrelationId: String,
) {
    /**
     * Returns true as soon as any status detail has code "100"; an empty list gives false.
     */
    fun isStatusCode100(): Boolean {
        status.statusDetails.forEach {
            if (it.statusCode == STATUS_CODE_SUCCESS) return true
        }
        return false
    }

    companion object {
        const val STATUS_CODE_SUCCESS = "100"
    }
}
