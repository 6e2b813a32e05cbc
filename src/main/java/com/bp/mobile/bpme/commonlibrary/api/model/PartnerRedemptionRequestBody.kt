/*
 * Wraps a redemption request so that Gson writes it under the "redemptionRequest" JSON key.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class PartnerRedemptionRequestBody(
    @SerializedName("redemptionRequest")
    val redemptionRequest: RedemptionRequest
)
