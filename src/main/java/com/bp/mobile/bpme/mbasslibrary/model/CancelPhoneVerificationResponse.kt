/*
 * Passes the success check through to the wrapped response, so the result is true only if a status
 * detail has code "100".
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class CancelPhoneVerificationResponse(
    val cancelPaymentAccountEnrollmentResponse: CancelPaymentAccountEnrollmentResponse
) {
    fun isCancelWithSuccess(): Boolean {
        return this.cancelPaymentAccountEnrollmentResponse.isStatusCode100()
    }
}
