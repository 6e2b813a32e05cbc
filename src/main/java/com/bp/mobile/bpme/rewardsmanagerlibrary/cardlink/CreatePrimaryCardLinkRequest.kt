/*
 * Gson request body that nests the given LoyaltyId under the CreatePrimaryBPmeCCardLinkRequest
 * JSON key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.google.gson.annotations.SerializedName

data class CreatePrimaryCardLinkRequest(
    @SerializedName("CreatePrimaryBPmeCCardLinkRequest")
    val loyaltyID: LoyaltyId
)
