/*
 * PayPal request body; networkType defaults to the PAY_PAL_NETWORK_TYPE value but may be
 * overridden, even with null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class AddPayPalRequest(
    var account: List<PayPalAccountDetails>,
    val networkType: String? = NetworkTypes.PAY_PAL_NETWORK_TYPE.value
)
