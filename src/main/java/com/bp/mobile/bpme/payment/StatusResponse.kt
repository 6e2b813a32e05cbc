/*
 * Status code and description with an ErrorInfo that may be null.
 */
package com.bp.mobile.bpme.payment

data class StatusResponse(
    val statusCode: String,
    val statusDescription: String,
    val error: ErrorInfo?
)
