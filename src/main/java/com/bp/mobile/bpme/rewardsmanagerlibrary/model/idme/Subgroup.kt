/*
 * Gson model pairing a handle with a name, both read from same-named JSON keys.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class Subgroup(
    @field:SerializedName("handle")
    var handle: String,
    @field:SerializedName("name")
    var name: String
)
