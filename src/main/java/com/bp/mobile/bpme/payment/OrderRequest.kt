/*
 * Wraps exactly one non-null Order in a property named order.
 */
package com.bp.mobile.bpme.payment

data class OrderRequest(
  val order: Order
)
