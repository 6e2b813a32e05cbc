/*
 * Immutable key and value string pair, with generated equality and copy.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AdditionalEnrollmentData(
    val key: String,
    val value: String
)
