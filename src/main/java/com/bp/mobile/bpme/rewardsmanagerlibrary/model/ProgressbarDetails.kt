/*
 * Carries the spend progress bar: percent done, amount left to the threshold, threshold dates,
 * registration date and spending target.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

/**
 * All dates stay as raw strings; nothing is parsed here.
 */
data class ProgressbarDetails(
    @SerializedName("progressPercent")
    val progressPercentage: Float,
    @SerializedName("leftForThreshold")
    val leftForThreshold: Float,
    @SerializedName("thresholdBeginDate")
    val thresholdBeginDate: String,
    @SerializedName("thresholdEndDate")
    val thresholdEndDate: String,
    @SerializedName("registrationDate")
    val registrationDate: String,
    @SerializedName("bypassSpendTarget")
    val bypassSpendTarget: Boolean,
    @SerializedName("spendingTarget")
    val spendingTarget: Int
)
