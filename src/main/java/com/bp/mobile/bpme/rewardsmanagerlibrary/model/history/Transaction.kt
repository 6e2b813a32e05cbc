/*
 * Holds one transaction record from a history response, with Gson mapping each JSON key named in a
 * SerializedName annotation onto its property, including lhPartnerAdjustments onto
 * PartnerAdjustment.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import com.google.gson.annotations.SerializedName

/**
 * Date, time and address are nullable with null defaults; the remaining properties have no
 * defaults, so Kotlin callers must pass them all.
 */
data class Transaction(

    @field: SerializedName(value = "activityDate")
    var activityDate: String? = null,

    @field: SerializedName(value = "activityTime")
    var activityTime: String? = null,

    @field: SerializedName(value = "locationAddress")
    var locationAddress: String? = null,

    @field: SerializedName(value = "totalSaved")
    var totalSaved: Double,

    @field: SerializedName(value = "total")
    var total: Double,

    @field: SerializedName(value = "gallons")
    val gallons: Double,

    @field: SerializedName(value = "currency")
    val currency: String,

    @field: SerializedName(value = "lhPartnerAdjustments")
    val PartnerAdjustment: List<PartnerAdjustment>?

)
