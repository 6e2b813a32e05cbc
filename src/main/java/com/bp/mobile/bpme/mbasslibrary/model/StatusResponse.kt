/*
 * Holds a status code and description, plus an error that may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class StatusResponse(
    val statusCode: String,
    val statusDescription: String,
    val error: Error?
)
