/*
 * Holds one store location with its address, currency, store code and acceptance partner; Gson
 * fills isTippingEnable from the JSON key tippingEnable.
 */
package com.bp.mobile.bpme.payment

import com.google.gson.annotations.SerializedName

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
    @SerializedName("tippingEnable")
    val isTippingEnable: Boolean
)
