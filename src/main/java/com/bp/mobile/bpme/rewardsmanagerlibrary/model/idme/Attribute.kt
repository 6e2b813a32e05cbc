/*
 * Gson maps the JSON keys handle, name and value onto these non-null mutable strings.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("handle")
    var handle: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("value")
    var value: String
)
