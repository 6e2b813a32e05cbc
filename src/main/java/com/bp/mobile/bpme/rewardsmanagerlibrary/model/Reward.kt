/*
 * Gson-mapped reward record; each property binds to its JSON key through @SerializedName, so
 * renaming a property leaves the wire format unchanged.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("category")
    val category: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("sponsor")
    val sponsor: String,
)
