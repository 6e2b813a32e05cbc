package com.bp.mobile.bpme.payment

/**
 * Result of adding a PayPal account, carrying the payment account enrollment response
 */
data class AddPayPalAccountResponse(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
)
