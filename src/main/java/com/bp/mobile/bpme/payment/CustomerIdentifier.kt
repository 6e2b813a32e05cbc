/*
 * Holds three string URIs as an immutable value with structural equality.
 */
package com.bp.mobile.bpme.payment

data class CustomerIdentifier(
  val partnerUri: String,
  val tenantUri: String,
  val uri: String,
)
