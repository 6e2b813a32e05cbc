/*
 * Wraps one AddCustomerCardResponse as this response's only field.
 */
package com.bp.mobile.bpme.payment

data class AddUnverifiedCardResponse(
    val addCustomerCardResponse: AddCustomerCardResponse
) {
}
