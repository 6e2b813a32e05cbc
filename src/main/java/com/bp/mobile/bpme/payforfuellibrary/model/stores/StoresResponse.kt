/*
 * Models one store record as parsed with Gson: address, contact, location, check-in radius, a
 * nested WalletIssuer and a list of CustomStoreAttribute entries.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

import com.google.gson.annotations.SerializedName

data class StoresResponse(
    var categories: MutableList<Any> = arrayListOf(),
    val walletIssuer: WalletIssuer,
    @SerializedName("customStoreAttributes")
    var customStoreAttributes: MutableList<CustomStoreAttribute> = arrayListOf(),
    val storeLogoId: Int,
    val brandLogoId: Int,
    val logoUri: String,
    val storeId: Int,
    val name: String,
    val storeNumber: String,
    val shortName: String,
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String,
    val isIsRemoved: Boolean = false,
    val isDevelopment: Boolean = false,
    val phoneNumber: String,
    val faxNumber: String,
    val lastUpdated: String,
    val liveDate: String,
    val isOnlineOrders: Boolean,
    val distance: Double,
    val venueId: String,
    val minRadiusForCheckin: Double,
    val longitude: Double,
    val latitude: Double,
    val category: String,
    val walletIssuerId: String,
)
