/*
 * Gson reads the CreatePrimaryBPmeCCardLinkResponse object into ResponseDetails, which stays null
 * when that key is absent.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.google.gson.annotations.SerializedName

data class CreatePrimaryCardLinkResponse(
    @SerializedName("CreatePrimaryBPmeCCardLinkResponse")
    val responseDetails: ResponseDetails?
)
