/*
 * Holds a payment status as a code with a readable description.
 */
package com.bp.mobile.bpme.payment

data class PaymentStatus(
    val code: String,
    val description: String
)
