/*
 * Immutable pairing of a checkout token string with its type label.
 */
package com.bp.mobile.bpme.payment2

data class CheckoutToken(
    val checkoutTokenValue: String,
    val checkoutTokenType: String
)
