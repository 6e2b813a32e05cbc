/*
 * Groups a radius, center coordinates, a return cap, a debug flag and a wallet issuer id.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

data class StoresRequest(
    val radius: Double,
    val longitude: Double,
    val latitude: Double,
    val maxReturns: Int,
    val debug: Boolean,
    val walletIssuerId: String
)
