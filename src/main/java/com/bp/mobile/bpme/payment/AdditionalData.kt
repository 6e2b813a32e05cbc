/*
 * Mutable key/value pair; defaults allow construction without arguments, and only value accepts
 * null.
 */
package com.bp.mobile.bpme.payment

data class AdditionalData(
    var key: String = "",
    var value: String? = ""
)
