/*
 * Gson model of the unenrolled-offers reply payload.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class UnEnrolledOffersResponse(
        val errorCode: Any,
        val errorDescription: Any,
        @SerializedName("offers")
        val offers: List<UnEnrolledOffers>? = null,
        val responseStatus: Boolean,
        val transactionId: String
)
