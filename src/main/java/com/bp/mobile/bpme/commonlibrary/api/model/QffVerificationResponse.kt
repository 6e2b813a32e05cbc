package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Loads a QffVerificationResponse; every field is required, and both expiry periods are kept as
 * strings.
 */
data class QffVerificationResponse(
    @o.getOrganizationId(read = "access_token")
    var accessToken: String,
    @o.getOrganizationId(read = "expires_in")
    var expiresIn: String,
    @o.getOrganizationId(read = "refresh_token")
    var refreshToken: String,
    @o.getOrganizationId(read = "refresh_token_expires_in")
    var refreshTokenExpiresIn: String,
    @o.getOrganizationId(read = "user_id")
    var userId: String
)
