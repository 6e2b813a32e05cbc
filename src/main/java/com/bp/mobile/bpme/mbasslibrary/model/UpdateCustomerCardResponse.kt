/*
 * Wraps a Status and tests its status detail codes against a caller's list of success codes.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class UpdateCustomerCardResponse(val status: Status) {

    /**
     * Returns true at the first match; an empty array or empty detail list gives false.
     */
    fun isSuccessCodeInAvailableArray(successCodeArray: Array<String>): Boolean {
        for (successCode in successCodeArray) {
            for (s in status.statusDetails) {
                if (s.statusCode == successCode)
                    return true
            }
        }
        return false
    }

}
