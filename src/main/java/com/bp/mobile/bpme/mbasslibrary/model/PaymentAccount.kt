/*
 * Holds a payment account identifier as an optional uri, null unless supplied.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PaymentAccount(
    val uri: String? = null
)
