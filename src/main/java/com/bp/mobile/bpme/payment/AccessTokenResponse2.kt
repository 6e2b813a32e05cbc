/*
 * Gson fills this token and its type from snake_case JSON keys.
 */
package com.bp.mobile.bpme.payment

import com.google.gson.annotations.SerializedName

data class AccessTokenResponse2(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String
)
