/*
 * Wraps an enrollment response so callers can ask whether loyalty enrollment succeeded.
 */
package com.bp.mobile.bpme.payment

data class AddUnverifiedLoyaltyResponse(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
) {
    fun loyaltyEnrollmentFinishedWithSuccess(): Boolean {
        return startPaymentAccountEnrollmentResponse.isStatusCode100()
    }
}
