/*
 * Base for a shown error tied to one ErrorType, closed through dismiss.
 */
package com.bp.mobile.bpme.commonlibrary.utils

sealed class ErrorMessage(val type: ErrorType) {
    abstract fun dismiss()
}
