/*
 * Immutable value pairing minimum and maximum lengths with a pattern string.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AdditionalDataValidation(
    val maxLength: Int,
    val minLength: Int,
    val regex: String
)
