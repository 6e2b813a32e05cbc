/*
 * Wraps the loyalty card details under the JSON key "loyaltyCardProvisionedRequest" when
 * serialized.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardProvisionedRequest(
    @SerializedName("loyaltyCardProvisionedRequest")
    val loyaltyCardRequest: LoyaltyCardRequestDetails
)
