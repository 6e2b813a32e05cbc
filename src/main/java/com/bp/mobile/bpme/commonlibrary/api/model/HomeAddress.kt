package com.bp.mobile.bpme.commonlibrary.api.model

import o.getOrganizationId

/**
 * Every field defaults to null; the read keys are snake_case while the properties are camelCase.
 */
data class HomeAddress(
    @field:getOrganizationId(read = "street_address")
    var streetAddress: String? = null,
    @field:getOrganizationId(read = "locality")
    var locality: String? = null,
    @field:getOrganizationId(read = "postal_code")
    var postalCode: String? = null
)
