/*
 * Address and name of a receipt location, where nullable fields may be absent.
 */
package com.bp.mobile.bpme.payment

data class ReceiptAcceptanceLocation(
    val uri: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val country: String,
    val name: String,
    val state: String?,
    val storeCode: String?,
    val zipCode: String?
)
