/*
 * Status code and description plus an untyped errors list of Any.
 */
package com.bp.mobile.bpme.payment

data class StatusCard(
    val statusCode: String,
    val statusDescription: String,
    val errors: List<Any>
)
