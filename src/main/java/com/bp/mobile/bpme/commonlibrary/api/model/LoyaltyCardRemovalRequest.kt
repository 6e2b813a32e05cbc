/*
 * Request body that nests the card details under the loyaltyCardRemovalRequest JSON key for Gson.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardRemovalRequest(
    @SerializedName("loyaltyCardRemovalRequest")
    val loyaltyCardRemovalRequest: LoyaltyCardRequestDetails
)
