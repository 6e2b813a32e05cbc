package com.bp.mobile.bpme.commonlibrary.api.model

import o.Interaction
import o.getOrganizationId

/**
 * All fields default to null, so an instance with no values set is valid; token_type keeps its
 * snake_case property name.
 */
data class IDPAccessTokenResponse(
    @field:getOrganizationId(read = "access_token")
    var accessToken: String? = null,
    @field:getOrganizationId(read = "signature")
    var signature: String? = null,
    @field:getOrganizationId(read = "scope")
    var scope: String? = null,
    @field:getOrganizationId(read = "id_token")
    var idToken: String? = null,
    @field:getOrganizationId(read = "instance_url")
    var instanceUrl: String? = null,
    @field:getOrganizationId(read = "id")
    var id: String? = null,
    @field:getOrganizationId(read = "token_type")
    var token_type: String? = null,
    @field:getOrganizationId(read = "issued_at")
    var issuedAt: String? = null,
): Interaction {
    /**
     * Copies every field as it is, nulls included, and checks none of them; issuedAt becomes
     * issued_at.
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
