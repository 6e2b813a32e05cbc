/*
 * Gson model of a partner-offers response: status, error details and the offer list.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * status reads JSON key responseStatus and, lacking a default, must be passed explicitly.
 */
data class AllPartnerOffers(
        @field:SerializedName("errorCode")
        var errorCode: String? = null,

        @field:SerializedName("errorDescription")
        var errorDescription: String? = null,

        @field:SerializedName("responseStatus")
        var status: Boolean?,

        @field:SerializedName("transactionId")
        var transactionId: String? = null,

        @field:SerializedName("offers")
        var listOfAllPartnerOffers: List<AllPartnerOffer>? = null
)
