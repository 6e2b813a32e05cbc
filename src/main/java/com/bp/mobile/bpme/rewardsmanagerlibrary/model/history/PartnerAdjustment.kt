/*
 * Mutable record whose Gson annotations bind each property to its same-named JSON key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import com.google.gson.annotations.SerializedName

/**
 * Only totalSaved lacks a default, so every constructor call must pass it, possibly null.
 */
data class PartnerAdjustment(
    @field:SerializedName("partnerName")
    var partnerName: String? = null,
    @field:SerializedName("partnerCode")
    var partnerCode: String? = null,
    @field:SerializedName("totalSaved")
    var totalSaved: Double?
)
