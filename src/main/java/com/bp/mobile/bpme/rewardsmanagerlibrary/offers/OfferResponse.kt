/*
 * Wraps the GetOffersResponse JSON object, leaving it null when that key is absent.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers

import com.google.gson.annotations.SerializedName

data class OfferResponse(
    @SerializedName("GetOffersResponse")
    var offerResponse: Rewards? = null
)
