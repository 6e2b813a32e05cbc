/*
 * Gson request body for the RemovePrimaryBPmeCCardLinkRequest key; by default Gson drops a null
 * loyaltyID from the JSON.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.google.gson.annotations.SerializedName

data class RemovePrimaryCardLinkRequest(
    @SerializedName("RemovePrimaryBPmeCCardLinkRequest")
    var loyaltyID: LoyaltyId?
)
