/*
 * Gson model that wraps one nullable, mutable loyaltyId under the JSON key loyaltyId.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

data class LoyaltyId(
    @SerializedName("loyaltyId")
    var loyaltyId: String?
)
