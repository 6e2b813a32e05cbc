/*
 * Describes a partner by logo, name and URIs; only cardSurfaceDiscountLabel may be null.
 */
package com.bp.mobile.bpme.payment

data class AcceptancePartner(
    val logoUrl: String,
    val modifiedTime: Long,
    val name: String,
    val partnerUri: String,
    val uri: String,
    val cardSurfaceDiscountLabel: String?
)
