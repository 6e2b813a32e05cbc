/*
 * Gson model pairing an unenrolled offer string with its partner string.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class UnEnrolledOffers(
    @SerializedName("offer")
    val offer : String,
    @SerializedName("partner")
    val partner: String

)
