/*
 * Gson model that nests the removal result details under the loyaltyCardRemovalResponse JSON key.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardRemovalResponse(
    @SerializedName("loyaltyCardRemovalResponse")
    val loyaltyCardRemovalResponse: LoyaltyCardRemovalResponseDetails
)
