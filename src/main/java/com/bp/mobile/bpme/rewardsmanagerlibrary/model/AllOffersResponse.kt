/*
 * Unwraps the GetAllOffersResponse envelope; allOffers stays null when that key is absent.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

class AllOffersResponse {
    @SerializedName("GetAllOffersResponse")
    var allOffers: AllOffers? = null
}
