package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * The app's own access token, mapped from the identity provider's token response and saved to
 * preferences by the token repositories.
 */
data class BPmeAccessToken(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var idToken: String? = null,
    var instanceUrl: String? = null,
    var id: String? = null,
    var token_type: String? = null,
    var issued_at: String? = null,
    var signature: String? = null,
    var scope: String? = null
)
