/*
 * Wraps one enrollment response and reports whether its success code is one of the accepted codes.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AddFuelCardResponse(
    var startPaymentAccountEnrollmentResponse: StartPaymentAccountEnrollmentResponse
) {
    companion object {
        private val SUCCESS_CODE_STATUS = arrayOf("OLS-202")
    }

    /**
     * Passes the one-element SUCCESS_CODE_STATUS array to the nested response's own check.
     */
    fun isSuccessCodeValid(): Boolean {
        return this.startPaymentAccountEnrollmentResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)
    }
}
