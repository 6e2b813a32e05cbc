/*
 * Immutable set of four required header identifiers: partner, message, version and environment.
 */
package com.bp.mobile.bpme.payment

data class MessageHeaderCard(
    val partnerId: String,
    val messageId: String,
    val versionId: String,
    val environmentId: String
)
