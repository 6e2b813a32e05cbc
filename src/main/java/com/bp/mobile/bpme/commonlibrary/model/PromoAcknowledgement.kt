/*
 * Maps a promotion acknowledgement reply: a status flag, an error code and description, and the
 * offer value, expiry date and reward limit.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a value that is never set stays null rather
 * than zero or false.
 */
data class PromoAcknowledgement(
    @SerializedName("responseStatus") var responseStatus: Boolean? = null,
    @SerializedName("errorCode") var errorCode: String? = null,
    @SerializedName("errorDescription") var errorDescription: String? = null,
    @SerializedName("offerValue") var offerValue: Double? = null,
    @SerializedName("expiryDate") var expiryDate: String? = null,
    @SerializedName("rewardLimit") var rewardLimit: Int? = null
)
