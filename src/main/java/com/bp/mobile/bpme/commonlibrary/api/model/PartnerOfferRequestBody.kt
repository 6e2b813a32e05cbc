/*
 * Wraps a PartnerOfferRequest so Gson serialises it under the JSON key "partnerOffersRequest".
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class PartnerOfferRequestBody(
    @SerializedName("partnerOffersRequest")
    val partnerOfferRequest: PartnerOfferRequest
)
