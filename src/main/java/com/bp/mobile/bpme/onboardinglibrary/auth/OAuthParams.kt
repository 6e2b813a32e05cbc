/*
 * Builds the form field maps for the token endpoint's refresh grant and authorization code grant;
 * each call returns a new mutable map.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

/**
 * Form fields of the identity provider's token endpoint.
 */
object OAuthParams {

    private const val CLIENT_ID = "YOUR_CLIENT_ID"
    private const val REDIRECT_URI = "com.example.mobile.app://oauth2callback"

    /**
     * A null refresh token becomes an empty string, so the field is still sent and no map value is
     * null; authCodeParams treats a null code the same way.
     */
    @JvmStatic
    fun refreshParams(refreshToken: String?): HashMap<String, String> = hashMapOf(
        "grant_type" to "refresh_token",
        "client_id" to CLIENT_ID,
        "refresh_token" to (refreshToken ?: "")
    )

    @JvmStatic
    fun authCodeParams(code: String?): HashMap<String, String> = hashMapOf(
        "grant_type" to "authorization_code",
        "client_id" to CLIENT_ID,
        "redirect_uri" to REDIRECT_URI,
        "code" to (code ?: "")
    )
}
