/*
 * Pairs an error code with an error message, and either one may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class Error(
    val errorCode: String?,
    val errorMessage: String?
)
