/*
 * Wraps a single StartPaymentAccountEnrollmentResponse, its only field, which can be reassigned.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AddPayPalAccountResponse(var startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse)
