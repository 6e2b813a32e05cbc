/*
 * Gson request body that nests a non-null LoyaltyId under the RemoveLinkedCCRequest JSON key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.google.gson.annotations.SerializedName

data class RemoveLinkedCardRequest(
    @SerializedName("RemoveLinkedCCRequest")
    var loyaltyID: LoyaltyId,
)
