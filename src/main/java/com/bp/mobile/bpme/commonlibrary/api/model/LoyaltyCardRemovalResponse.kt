package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiName

/**
 * Uses its own details type rather than LoyaltyCardProvisionedResponseDetails; the field is
 * non-null.
 */
data class LoyaltyCardRemovalResponse(
    @ApiName(read = "loyaltyCardRemovalResponse")
    val loyaltyCardRemovalResponse: LoyaltyCardRemovalResponseDetails
)
