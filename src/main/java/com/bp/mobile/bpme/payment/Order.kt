/*
 * Wraps a single OrderDetails value and adds no behaviour of its own.
 */
package com.bp.mobile.bpme.payment

data class Order(
    val orderDetails: OrderDetails
)
