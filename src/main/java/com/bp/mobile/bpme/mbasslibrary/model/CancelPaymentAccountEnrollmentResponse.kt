/*
 * Wraps a Status and reports whether any of its status details carries code "100".
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class CancelPaymentAccountEnrollmentResponse(
    val status: Status
) {
    fun isStatusCode100(): Boolean {
        var isSuccess = false
        status.statusDetails.forEach {
            if (it.statusCode.equals(STATUS_CODE_SUCCESS)) {
                isSuccess = true
                // A labelled return only ends this lambda call, so the scan goes on, but once
                // isSuccess is true it stays true. With an empty detail list the method returns
                // false.
                return@forEach
            }
        }
        return isSuccess
    }

    companion object {
        const val STATUS_CODE_SUCCESS = "100"
    }
}
