/*
 * Request body that sends a LoyaltyId under the single GetOffersRequest JSON key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.google.gson.annotations.SerializedName

data class OfferRequest(
    @SerializedName("GetOffersRequest")
    var loyaltyID: LoyaltyId
)
