package com.bp.mobile.bpme.payment

/**
 * Result of adding a PayPal account, carrying the payment account enrollment response
 */
data class PayPalAccountEnrollmentResult(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
)
