/*
 * Holds a redemption response that Gson reads from the "redemptionResponse" JSON key of a reply.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class PartnerRedemptionResponseBody(
    @SerializedName("redemptionResponse")
    val redemptionResponse: RedemptionResponse
)
