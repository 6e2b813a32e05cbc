/*
 * Holds an order's Float amount, currency code string and integer order number.
 */
package com.bp.mobile.bpme.payment

data class OrderDetails(
    val amount: Float,
    val currencyCode: String,
    val orderNumber: Int
)
