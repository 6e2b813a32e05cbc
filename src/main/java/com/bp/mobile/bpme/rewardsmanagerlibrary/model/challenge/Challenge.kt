/*
 * Gson-mapped challenge promotion whose properties each bind to a JSON key, with the nested
 * eligibilityLimiters array read into EligibilityLimiter objects.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge

import com.google.gson.annotations.SerializedName

/**
 * alreadyAcknowledged is the only var, so it can be changed on a loaded instance without copy().
 * Gson sets fields reflectively, so a key missing from the JSON can leave a non-null-typed
 * property null.
 */
data class Challenge(
    @SerializedName("promoCode")
    val promoCode: String,
    @SerializedName("promoGroup")
    val promoGroup: String,
    @SerializedName("promoType")
    val promoType: String,
    @SerializedName("promoDesc")
    val promoDesc: String,
    @SerializedName("promoDetails")
    val promoDetails: String,
    @SerializedName("promoExpiration")
    val promoExpiration: String,
    @SerializedName("promoCurrency")
    val promoCurrency: String,
    @SerializedName("requiresAcknowledgment")
    val requiresAcknowledgment: Boolean,
    @SerializedName("alreadyAcknowledged")
    var alreadyAcknowledged: Boolean,
    @SerializedName("rewardLimiterFilter")
    val rewardLimiterFilter: Boolean,
    @SerializedName("value")
    val value: Double,
    @SerializedName("maxRewardCount")
    val maxRewardCount: Int,
    @SerializedName("eligibilityLimiters")
    val eligibilityLimiters:List<EligibilityLimiter>,
)
