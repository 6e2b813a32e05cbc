/*
 * Wraps a cancel-enrollment response and counts the cancel as successful only when the nested
 * response's isStatusCode100 check passes.
 */
package com.bp.mobile.bpme.payment

data class CancelPhoneVerificationResponse(
    val cancelPaymentAccountEnrollmentResponse: CancelPaymentAccountEnrollmentResponse
) {
    val isCancelWithSuccess get() = cancelPaymentAccountEnrollmentResponse.isStatusCode100()
}
