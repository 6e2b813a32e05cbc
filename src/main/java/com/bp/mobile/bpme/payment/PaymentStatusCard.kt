/*
 * Holds a card payment status with the same code-and-description shape.
 */
package com.bp.mobile.bpme.payment

data class PaymentStatusCard(
    val code: String,
    val description: String
)
