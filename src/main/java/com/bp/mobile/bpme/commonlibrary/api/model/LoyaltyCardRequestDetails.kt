/*
 * Holds two loyalty card identifiers; Gson maps JSON key "sfId" onto property sfID.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardRequestDetails(
    @SerializedName("sfId")
    val sfID: String,
    @SerializedName("loyaltyId")
    val loyaltyId: String
)
