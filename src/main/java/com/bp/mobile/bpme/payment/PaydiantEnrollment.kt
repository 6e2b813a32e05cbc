/*
 * Mutable holder pairing a correlation id string with an AdditionalData list.
 */
package com.bp.mobile.bpme.payment

class PaydiantEnrollment(
  var paydiantCorrelationId: String,
  var additionalEnrollmentData: List<AdditionalData>,
)
