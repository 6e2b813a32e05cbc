/*
 * Request body with sfId and promoCode; the empty-string defaults allow no-argument construction
 * and filling in afterwards.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge

import com.google.gson.annotations.SerializedName

data class PromoAcknowledgementRequest(
    @SerializedName("sfId")
    var sfId: String = "",
    @SerializedName("promoCode")
    var promoCode: String = "",
)
