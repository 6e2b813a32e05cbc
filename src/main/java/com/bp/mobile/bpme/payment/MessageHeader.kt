/*
 * Identifies a message by its partner, message, version and environment ids.
 */
package com.bp.mobile.bpme.payment

data class MessageHeader(
    val partnerId: String,
    val messageId: String,
    val versionId: String,
    val environmentId: String
)
