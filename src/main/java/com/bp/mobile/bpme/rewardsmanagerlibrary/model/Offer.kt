/*
 * Describes one offer as Gson reads it, the element type of both the base and bonus offer lists in
 * AllOffers.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

/**
 * Five fields are nullable: promoDetails, promoExpiration, maxRewardCount, maxRewardProgress and
 * rewardActive; every other field is declared non-null, and value is a Float.
 */
data class Offer(
    @SerializedName("promoCode")
    val promoCode: String,
    @SerializedName("promoDesc")
    val promoDesc: String,
    @SerializedName("promoDetails")
    val promoDetails: String?,
    @SerializedName("promoGroup")
    val promoGroup: String,
    @SerializedName("promoExpiration")
    val promoExpiration: String?,
    @SerializedName("promoType")
    val promoType: String,
    @SerializedName("value")
    val value: Float,
    @SerializedName("requiresAcknowledgment")
    val requiresAcknowledgment: Boolean,
    @SerializedName("alreadyAcknowledged")
    val alreadyAcknowledged: Boolean,
    @SerializedName("promoCurrency")
    val promoCurrency: String,
    @SerializedName("maxRewardCount")
    val maxRewardCount: Int?,
    @SerializedName("maxRewardProgress")
    val maxRewardProgress: Int?,
    @SerializedName("rewardActive")
    val rewardActive: Boolean?

)
