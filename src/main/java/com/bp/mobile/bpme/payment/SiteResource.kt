/*
 * Immutable record; every field has a default, so it can be built without arguments.
 */
package com.bp.mobile.bpme.payment

data class SiteResource(
  val available: Boolean? = false,
  val additionalData: List<AdditionalData>? = mutableListOf(),
  val description: String = "",
  val id: String = "",
  val name: String = "",
)
