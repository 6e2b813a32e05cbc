/*
 * Immutable key-value pair where only the value may be null.
 */
package com.bp.mobile.bpme.payment2

data class AdditionalData(
    val key: String,
    val value: String?
)
