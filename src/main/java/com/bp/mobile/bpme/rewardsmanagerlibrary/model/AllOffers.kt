/*
 * Holds an all-offers reply as Gson reads it: error code and text, status flag, progress bar, base
 * and bonus offers, rewards and challenges.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null, so absent JSON keys leave fields null.
 */
@Suppress("unused")
data class AllOffers(

    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("errorDescription")
    var errorDescription: String? = null,
    @SerializedName("responseStatus")
    var status: Boolean? = null,
    @SerializedName("progressbar")
    var progressbarDetails: ProgressbarDetails? = null,
    @SerializedName("baseOffer")
    var listOfBaseOffer: List<Offer>? = null,
    @SerializedName("bonusOffer")
    var listOfBonusOffer: List<Offer>? = null,
    @SerializedName("rewards")
    var rewardsList: List<Reward>? = null,
    @SerializedName("challengeOffer")
    var challenges: List<Challenge>? = null

)
