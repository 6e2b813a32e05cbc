/*
 * Immutable partner details: logo URL, name, URIs, modified time and discount label.
 */
package com.bp.mobile.bpme.payment2

data class AcceptancePartner(
    val logoUrl: String,
    val modifiedTime: Long,
    val name: String,
    val partnerUri: String,
    val uri: String,
    val cardSurfaceDiscountLabel: String,
)
