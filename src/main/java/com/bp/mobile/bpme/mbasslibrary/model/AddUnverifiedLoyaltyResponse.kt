/*
 * Wraps one StartPaymentAccountEnrollmentResponse as its only, read-only field.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AddUnverifiedLoyaltyResponse(
    val startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
)
