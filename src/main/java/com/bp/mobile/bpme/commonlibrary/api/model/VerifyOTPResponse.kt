/*
 * Carries the JSON reply of an OTP verification as nullable strings, any of which stays null when
 * its key is absent.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * The hyphenated key suggested-action maps to suggestedAction.
 */
data class VerifyOTPResponse(
    @SerializedName("errorStatus")
    val errorStatus: String? = null,

    @SerializedName("errorDescription")
    val errorDescription: String? = null,

    @SerializedName("transactionId")
    val transactionId: String? = null,

    @SerializedName("correlationId")
    val correlationId: String? = null,

    @SerializedName("suggested-action")
    val suggestedAction: String? = null,

    @SerializedName("sessionId")
    val sessionId: String? = null
)
