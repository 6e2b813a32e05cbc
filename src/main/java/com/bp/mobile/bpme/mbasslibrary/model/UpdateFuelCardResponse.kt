/*
 * Treats a fuel card update as successful when any status detail of the wrapped response carries
 * the code in SUCCESS_CODE_STATUS.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class UpdateFuelCardResponse(val updateCustomerCardResponse: UpdateCustomerCardResponse) {

    companion object {

        @Suppress("MemberVisibilityCanBePrivate")
        val SUCCESS_CODE_STATUS = arrayOf("OLS-201")
    }

    fun isSuccessCodeValid(): Boolean {
        return updateCustomerCardResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)
    }

}
