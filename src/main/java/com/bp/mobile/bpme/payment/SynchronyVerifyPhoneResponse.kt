/*
 * Carries a continued account-enrollment response, typed as StartPaymentAccountEnrollmentResponse.
 */
package com.bp.mobile.bpme.payment

data class SynchronyVerifyPhoneResponse(
    val continuePaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse

)
