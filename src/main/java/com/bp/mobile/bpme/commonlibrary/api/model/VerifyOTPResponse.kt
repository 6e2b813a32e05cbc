package com.bp.mobile.bpme.commonlibrary.api.model

import o.ResponseField

/**
 * Every field defaults to null, so an absent key leaves null. Note the hyphenated
 * "suggested-action" key.
 */
data class VerifyOTPResponse(
    @ResponseField(read = "errorStatus")
    val errorStatus: String? = null,

    @ResponseField(read = "errorDescription")
    val errorDescription: String? = null,

    @ResponseField(read = "transactionId")
    val transactionId: String? = null,

    @ResponseField(read = "correlationId")
    val correlationId: String? = null,

    @ResponseField(read = "suggested-action")
    val suggestedAction: String? = null,

    @ResponseField(read = "sessionId")
    val sessionId: String? = null
)
