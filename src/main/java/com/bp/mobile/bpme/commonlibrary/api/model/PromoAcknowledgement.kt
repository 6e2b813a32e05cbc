package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data class in which a promo acknowledgement response is loaded.
 */
data class PromoAcknowledgement(
    @SerializedName("responseStatus") var responseStatus: Boolean? = null,
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("errorDescription") var errorDescription: Boolean? = null,
    @SerializedName("offerValue") var offerValue: Double? = null,
    @SerializedName("expiryDate") var expiryDate: String? = null,
    @SerializedName("rewardLimit") var rewardLimit: Int? = null
)
