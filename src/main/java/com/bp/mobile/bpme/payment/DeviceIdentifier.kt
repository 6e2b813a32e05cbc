/*
 * Shares CustomerIdentifier's three-URI shape but is a separate, non-interchangeable type.
 */
package com.bp.mobile.bpme.payment

data class DeviceIdentifier(
  val partnerUri: String,
  val tenantUri: String,
  val uri: String,
)
