/*
 * Wraps the partner offers response, which Gson reads from the JSON key "partnerOffersResponse".
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class PartnerOfferResponseBody(
    @SerializedName("partnerOffersResponse")
    val partnerOffersResponse: PartnerOffersResponse
)
