/*
 * Immutable key-value pair where both the key and the value are non-null.
 */
package com.bp.mobile.bpme.payment2

data class ExtendedPaymentTenderData(
    val key: String,
    val value: String
)
