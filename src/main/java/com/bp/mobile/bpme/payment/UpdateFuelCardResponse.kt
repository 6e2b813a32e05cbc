/*
 * Wraps a card update response; success means its code check passes against the one accepted code.
 */
package com.bp.mobile.bpme.payment

data class UpdateFuelCardResponse(
    val updateCustomerCardResponse: UpdateCustomerCardResponse
) {

    companion object {
        val SUCCESS_CODE_STATUS = arrayOf("OLS-201")
    }

    fun isSuccessCodeValid() = updateCustomerCardResponse.isSuccessCodeInAvailableArray(SUCCESS_CODE_STATUS)
}
