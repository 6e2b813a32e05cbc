/*
 * Holds an enrollment state, a correlation identifier and a list of extra enrollment entries.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class EnrollmentInformation(
    val enrollmentState: String,
    val paydiantCorrelationId: String,
    val additionalEnrollmentData: List<AdditionalEnrollmentData>
)
