/*
 * A single reward from JSON, made of a category, a numeric value and a currency string.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("category")
    val category: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("currency")
    val currency: String
)
