/*
 * The two error kinds that ErrorMessageManager rules compare.
 */
package com.bp.mobile.bpme.commonlibrary.utils

enum class ErrorType {
    INTERNET_CONNECTION_ERROR, TRANSACTION_ERROR
}
