package com.bp.mobile.bpme.payment

// Data class to represent the item in additionalEnrollmentData
/**
 * Data class with the keys from additionalEnrollmentData
 */
data class AdditionalEnrollmentData(
    val key: String,
    val value: String,
    val payload: Any?,
    val attributes: List<Any>?,
)
