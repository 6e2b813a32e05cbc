/*
 * Treats a payment card update as successful when any status detail of the wrapped response
 * carries the code in SUCCESS_CODE_STATUS.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class UpdatePaymentCardResponse(val updateCustomerCardResponse: UpdateCustomerCardResponse) {

    companion object {

        @Suppress("MemberVisibilityCanBePrivate")
        val SUCCESS_CODE_STATUS = arrayOf("100")
    }

    fun isSuccessCodeValid(): Boolean {
        return updateCustomerCardResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)
    }
}
