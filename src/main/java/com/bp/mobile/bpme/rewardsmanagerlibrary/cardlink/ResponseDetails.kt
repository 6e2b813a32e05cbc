/*
 * Maps a response's status flag and error fields from JSON; missing keys keep false or
 * empty-string defaults.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.google.gson.annotations.SerializedName

data class ResponseDetails(
    @SerializedName("responseStatus")
    var responseStatus: Boolean = false,

    @SerializedName("errorCode")
    var errorCode: String = "",

    @SerializedName("errorDescription")
    var errorDescription: String = ""
)
