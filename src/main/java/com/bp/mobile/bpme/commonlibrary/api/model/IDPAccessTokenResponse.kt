/*
 * Gson fills this token response from snake_case JSON keys, and every field is nullable with a
 * null default. convertAccessTokenResponseToInternalClass then copies the fields into a
 * BPmeAccessToken.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import o.Interaction
import com.google.gson.annotations.SerializedName

data class IDPAccessTokenResponse(
    @field:SerializedName("access_token")
    var accessToken: String? = null,
    @field:SerializedName("signature")
    var signature: String? = null,
    @field:SerializedName("scope")
    var scope: String? = null,
    @field:SerializedName("id_token")
    var idToken: String? = null,
    @field:SerializedName("instance_url")
    var instanceUrl: String? = null,
    @field:SerializedName("id")
    var id: String? = null,
    @field:SerializedName("token_type")
    var token_type: String? = null,
    @field:SerializedName("issued_at")
    var issuedAt: String? = null,
): Interaction {
    /**
     * Copies all eight fields by name, so null values pass through unchanged. The issuedAt field
     * goes into the issued_at parameter, while token_type keeps the same name on both sides.
     */
    fun convertAccessTokenResponseToInternalClass(): BPmeAccessToken {
        return BPmeAccessToken(
            accessToken = accessToken,
            idToken = idToken,
            instanceUrl = instanceUrl,
            id = id,
            token_type = token_type,
            issued_at = issuedAt,
            signature = signature,
            scope = scope
        )
    }
}
