/*
 * Holds a Braintree token response; each field's getOrganizationId annotation names its snake_case
 * key, such as "token_type".
 */
package com.bp.mobile.bpme.mbasslibrary.model

import o.getOrganizationId

data class GenerateBraintreeTokenResponse(
    @field:getOrganizationId(read = "access_token")
    val accessToken: String,
    @field:getOrganizationId(read = "token_type")
    val tokenType: String
)
