/*
 * Describes the wallet issuer attached to a store, with its default radius.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

data class WalletIssuer(
    val walletIssuerId: Int,
    val walletIssuerValue: String,
    val defaultRadius: Float,
    val isIsRemoved: Boolean,
)
