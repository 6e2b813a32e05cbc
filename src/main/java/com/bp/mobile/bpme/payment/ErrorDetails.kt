/*
 * Carries an error's code, title and source as three non-null strings.
 */
package com.bp.mobile.bpme.payment

data class ErrorDetails(
    val code: String,
    val title: String,
    val source: String
)
