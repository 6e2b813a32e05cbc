/*
 * Mutable key-value pair; both default to empty strings, and only value may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AdditionalData(
    var key: String = "",
    var value: String? = ""
)
