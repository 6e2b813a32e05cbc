package com.bp.mobile.bpme.payment

/**
 * Result of adding a fuel card.
 * The enrollment counts as successful when an 'OLS-202' success code is returned.
 */
data class PaymentAccountEnrollmentResult(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
) {
    fun isSuccessCodeValid() =
        startPaymentAccountEnrollmentResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)

    companion object {
        // Only code accepted as enrollment success; the whole array goes to the response's check.
        val SUCCESS_CODE_STATUS = arrayOf("OLS-202")
    }
}
