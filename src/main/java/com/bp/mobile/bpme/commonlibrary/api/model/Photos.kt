/*
 * Picture and thumbnail strings, both required, which Gson maps from the matching JSON keys.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class Photos(
    @SerializedName("picture")
    var picture: String,
    @SerializedName("thumbnail")
    var thumbnail: String
)
