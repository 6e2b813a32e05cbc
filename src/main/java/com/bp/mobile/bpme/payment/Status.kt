/*
 * Status record; statusDetails defaults to a new empty mutable list.
 */
package com.bp.mobile.bpme.payment

data class Status(
  val statusCode: String,
  val statusDescription: String,
  val statusDetails: MutableList<StatusDetail> = mutableListOf(),
)
