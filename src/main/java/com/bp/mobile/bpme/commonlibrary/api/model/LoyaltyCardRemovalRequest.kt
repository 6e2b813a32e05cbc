package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiName

/**
 * Removal body is a LoyaltyCardRequestDetails, held under the loyaltyCardRemovalRequest name.
 */
data class LoyaltyCardRemovalRequest(
    @ApiName(read = "loyaltyCardRemovalRequest")
    val loyaltyCardRemovalRequest: LoyaltyCardRequestDetails
)
