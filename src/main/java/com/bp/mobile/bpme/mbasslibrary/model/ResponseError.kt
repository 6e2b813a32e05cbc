/*
 * Models the failure outcomes of Result; each variant exposes an integer code, an HTTP-style code
 * for two variants and the errorNumber for the other two.
 */
package com.bp.mobile.bpme.mbasslibrary.model

sealed class ResponseError(open val code: Int) : Result() {
    data class HttpError(override val code: Int, val message: String, val errorResponse: ErrorResponse? = null) : ResponseError(code)
    data class SSLException(override val code: Int, val message: String, val errorResponse: ErrorResponse? = null) : ResponseError(code)
    data class CCAContinueError(val errorNumber: Int, val errorDescription: String) : ResponseError(errorNumber)
    data class CardinalInitialisedError(val errorNumber: Int, val errorDescription: String) : ResponseError(errorNumber)
}
