/*
 * Immutable header of four string identifiers, all required and non-null.
 */
package com.bp.mobile.bpme.payment2

data class MessageHeader(val partnerId: String, val messageId: String, val versionId: String, val environmentId: String)
