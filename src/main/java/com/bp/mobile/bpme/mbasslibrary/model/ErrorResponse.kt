/*
 * Wraps a nullable list of error details, so a null list is distinct from an empty one.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ErrorResponse(
    val errors: List<ErrorDetails>?
)
