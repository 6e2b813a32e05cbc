/*
 * Holds the RemovePrimaryBPmeCCardLinkResponse object as ResponseDetails, which is null when the
 * JSON lacks that key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.google.gson.annotations.SerializedName

data class RemovePrimaryCardLinkResponse(
    @SerializedName("RemovePrimaryBPmeCCardLinkResponse")
    var responseDetails: ResponseDetails?
)
