/*
 * Offer results with a status flag, error code and description, and a reward list; each field
 * stays null when its key is absent.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers

import com.google.gson.annotations.SerializedName

data class Rewards(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("errorDescription")
    var errorDescription: String? = null,
    @SerializedName("responseStatus")
    var status: Boolean? = null,
    @SerializedName("rewards")
    var rewards: List<Reward>? = null
)
