/*
 * Holds one enrollment result; only externalCorrelationId may be null.
 */
package com.bp.mobile.bpme.payment

data class EnrollmentInformation(
    val enrollmentState: String,
    val paydiantCorrelationId: String,
    val externalCorrelationId: Int?,
    val additionalEnrollmentData: List<AdditionalEnrollmentData>
)
