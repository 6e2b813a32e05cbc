package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * Property name loyaltyCardRequest differs from its key loyaltyCardProvisionedRequest.
 */
data class LoyaltyCardProvisionedRequest(
    @ApiField(read = "loyaltyCardProvisionedRequest")
    val loyaltyCardRequest: LoyaltyCardRequestDetails
)
