/*
 * Wraps a list of error details that may itself be null.
 */
package com.bp.mobile.bpme.payment

data class ErrorResponse(
    val errors: List<ErrorDetails>?
)
