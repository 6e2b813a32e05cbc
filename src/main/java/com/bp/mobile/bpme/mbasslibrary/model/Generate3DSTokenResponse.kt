/*
 * Holds a 3DS token response; each field's getOrganizationId annotation names its snake_case key.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import o.getOrganizationId

data class Generate3DSTokenResponse(
    @field:getOrganizationId(read = "access_token")
    val accessToken : String,
    @field:getOrganizationId(read = "token_type")
    val tokenType : String
)
