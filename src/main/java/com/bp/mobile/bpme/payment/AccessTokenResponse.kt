package com.bp.mobile.bpme.payment

import com.google.gson.annotations.SerializedName

/**
 * Token returned for 3DS
 */
data class AccessTokenResponse(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("token_type")
    val tokenType: String
)
