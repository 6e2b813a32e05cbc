/*
 * Holds a status code and description as strings, plus an untyped details list.
 */
package com.bp.mobile.bpme.payment2

data class Status(
    val statusCode: String,
    val statusDescription: String,
    val statusDetails: List<Any>
)
