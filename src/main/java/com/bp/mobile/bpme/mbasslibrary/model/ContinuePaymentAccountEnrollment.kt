/*
 * Plain class with mutable fields, so it has no generated equality.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class ContinuePaymentAccountEnrollment(
    var paydiantCorrelationId: String,
    var additionalEnrollmentData: List<AdditionalData>
)
