/*
 * Holds required address, city and name strings, plus nullable store and zip codes.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptAcceptanceLocation(
    val address1: String,
    val city: String,
    val name: String,
    val storeCode: String?,
    val zipCode: String?
)
