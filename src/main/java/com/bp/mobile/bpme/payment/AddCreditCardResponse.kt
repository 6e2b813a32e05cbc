/*
 * Response body whose only content is a nested payment-account enrollment start response.
 */
package com.bp.mobile.bpme.payment

data class AddCreditCardResponse(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
)
