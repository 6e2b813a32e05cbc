/*
 * Status code, description and type, all as non-null strings.
 */
package com.bp.mobile.bpme.payment

data class StatusDetail(
    val statusCode: String,
    val statusDescription: String,
    val statusType: String
)
