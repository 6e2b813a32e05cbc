/*
 * Wraps one AddCustomerCardResponse as its only, read-only field.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AddUnverifiedCardResponse(
    val addCustomerCardResponse: AddCustomerCardResponse
)
