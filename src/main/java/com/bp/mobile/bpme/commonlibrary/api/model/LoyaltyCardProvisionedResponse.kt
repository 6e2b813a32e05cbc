package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiName

/**
 * Wrapper with a non-null details field, so constructing one always requires a details object.
 */
data class LoyaltyCardProvisionedResponse (
    @ApiName(read = "loyaltyCardProvisionedResponse")
    val loyaltyCardProvisionedResponse: LoyaltyCardProvisionedResponseDetails
)
