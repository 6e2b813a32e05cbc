/*
 * One update result: a numeric status code plus an optional message and session id.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.google.gson.annotations.SerializedName

data class CIPCustomerIdentityResponseBody (
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("message") val message: String? = null,
    @SerializedName("sessionId") val sessionId: String? = null
)
