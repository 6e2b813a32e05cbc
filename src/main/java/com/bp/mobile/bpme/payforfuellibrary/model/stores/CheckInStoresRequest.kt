/*
 * Carries a store number, a longitude and latitude, and a wallet issuer id.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

data class CheckInStoresRequest(

    val storenumber: String,
    val longitude: Double,
    val latitude: Double,
    val walletIssuerId: String
)
