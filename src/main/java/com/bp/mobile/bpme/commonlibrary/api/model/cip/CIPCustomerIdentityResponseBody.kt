package com.bp.mobile.bpme.commonlibrary.api.model.cip

import o.ResponseField

/**
 * statusCode is a non-null Int and must be present; the others may be absent.
 */
data class CIPCustomerIdentityResponseBody (
    @ResponseField(read = "statusCode") val statusCode: Int,
    @ResponseField(read = "message") val message: String? = null,
    @ResponseField(read = "sessionId") val sessionId: String? = null
)
