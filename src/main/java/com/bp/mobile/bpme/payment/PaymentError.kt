/*
 * Lists payment failure kinds as an ApiResponse subtype, each exposing a numeric code.
 */
package com.bp.mobile.bpme.payment

import java.net.HttpURLConnection

sealed class PaymentError(open val code: Int): ApiResponse() {
    data class HttpError(
        override val code: Int,
        val message: String,
        val errorResponse: ErrorResponse? = null
    ): PaymentError(code)
    /**
     * The code defaults to HTTP 403 when none is given.
     */
    data class ForbiddenError(override val code: Int = HttpURLConnection.HTTP_FORBIDDEN): PaymentError(code)
    /**
     * Like CcaContinueError, this passes errorNumber up as code, so code always equals
     * errorNumber.
     */
    data class CardinalInitialisedError(val errorNumber: Int, val errorDescription: String): PaymentError(errorNumber)
    data class CcaContinueError(val errorNumber: Int, val errorDescription: String): PaymentError(errorNumber)
    data class SslException(
        override val code: Int,
        val message: String,
        val errorResponse: ErrorResponse? = null
    ): PaymentError(code)
}
