/*
 * Wraps a single StartPaymentAccountEnrollmentResponse as its only field.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class SynchronyVerifyPhoneResponse(val continuePaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse)
