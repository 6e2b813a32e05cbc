/*
 * Immutable store location with address, currency, store code and tipping flag, holding its
 * acceptance partner and compared field by field.
 */
package com.bp.mobile.bpme.payment2

data class AcceptanceLocation(
    val uri: String,
    val acceptancePartner: AcceptancePartner,
    val address1: String,
    val address2: String,
    val city: String,
    val country: String,
    val currencyCode: String,
    val name: String,
    val state: String,
    val storeCode: String,
    val zipCode: String,
    val tippingEnable: Boolean
)
