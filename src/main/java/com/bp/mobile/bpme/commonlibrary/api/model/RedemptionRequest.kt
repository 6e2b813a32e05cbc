/*
 * Offer redemption request; each JSON key is pinned by annotation, so renaming a property keeps
 * the key.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class RedemptionRequest(
    @SerializedName("accept") val accept: Boolean,
    @SerializedName("offerId") val offerId: String,
    @SerializedName("sfId") val sfId: String,
    @SerializedName("transactionId") val transactionId: String
)
