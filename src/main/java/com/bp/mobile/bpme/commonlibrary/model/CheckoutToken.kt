/*
 * Mutable holder of a checkout token's value and type, both empty by default.
 */
package com.bp.mobile.bpme.commonlibrary.model

class CheckoutToken(
    var checkoutTokenValue: String? = "",
    var checkoutTokenType: String? = ""
)
