/*
 * Describes one error by its code, title and source, all of them non-null strings.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ErrorDetails(
    val code: String,
    val title: String,
    val source: String
)
