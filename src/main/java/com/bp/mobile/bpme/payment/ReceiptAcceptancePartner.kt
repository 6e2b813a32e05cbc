/*
 * Receipt partner wrapping its location, where only name, uri and location are non-null.
 */
package com.bp.mobile.bpme.payment

data class ReceiptAcceptancePartner(
    val acceptanceLocation: ReceiptAcceptanceLocation,
    val logoUrl: String?,
    val modifiedTime: String?,
    val name: String,
    val partnerUri: String?,
    val uri: String,
    val cardSurfaceDiscountLabel: String?
)
