/*
 * Turns any throwable into a PaymentError: an SSLException becomes SslException with code 901,
 * anything else HttpError with code 900, keeping the message or an empty string.
 */
package com.bp.mobile.bpme.payment

import io.reactivex.functions.Function
import javax.net.ssl.SSLException

/**
 *    This ErrorMapper responsible for converting any exception into PaymentError
 */
internal object ErrorMapper : Function<Throwable, ApiResponse> {

    override fun apply(error: Throwable): ApiResponse {
        return if (error is SSLException) {
            PaymentError.SslException(901, error.message ?: "")
        } else {
            PaymentError.HttpError(900, error.message ?: "")
        }
    }
}
