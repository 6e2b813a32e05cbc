/*
 * Holds an error code and message that may each be null; toString labels it Error.
 */
package com.bp.mobile.bpme.payment

data class ErrorInfo(
    val errorCode: String?,
    val errorMessage: String?,
) {
    override fun toString(): String = "Error(errorCode=$errorCode, errorMessage=$errorMessage)"
}
