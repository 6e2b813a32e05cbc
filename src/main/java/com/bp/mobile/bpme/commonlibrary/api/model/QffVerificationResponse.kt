/*
 * Holds a token response; @SerializedName maps its snake_case JSON keys to camelCase properties,
 * and both expiry durations are kept as strings.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class QffVerificationResponse(
    @SerializedName("access_token")
    var accessToken: String,
    @SerializedName("expires_in")
    var expiresIn: String,
    @SerializedName("refresh_token")
    var refreshToken: String,
    @SerializedName("refresh_token_expires_in")
    var refreshTokenExpiresIn: String,
    @SerializedName("user_id")
    var userId: String
)
