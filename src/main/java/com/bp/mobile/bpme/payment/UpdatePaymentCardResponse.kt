/*
 * Wraps an update-card result and checks its code against an accepted list.
 */
package com.bp.mobile.bpme.payment

data class UpdatePaymentCardResponse(
    val updateCustomerCardResponse: UpdateCustomerCardResponse
){
    /**
     * Passes SUCCESS_CODE_STATUS, which holds the one accepted code "100", to the wrapped
     * response.
     */
    fun isSuccessCodeValid(): Boolean {
        return updateCustomerCardResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)
    }

    companion object {
        val SUCCESS_CODE_STATUS = arrayOf("100")
    }
}
