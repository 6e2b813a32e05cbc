/*
 * Gson-mapped eligibility rule: timeframe and type strings, plus a target and the progress made
 * toward it, both as Doubles.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge

import com.google.gson.annotations.SerializedName

data class EligibilityLimiter(
    @SerializedName("eligibilityTimeframe")
    val eligibilityTimeframe: String,
    @SerializedName("eligibilityType")
    val eligibilityType: String,
    @SerializedName("eligibilityTarget")
    val eligibilityTarget: Double,
    @SerializedName("eligibilityProgress")
    val eligibilityProgress: Double
)
