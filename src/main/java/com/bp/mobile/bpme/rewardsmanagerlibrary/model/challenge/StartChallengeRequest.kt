/*
 * Wraps a PromoAcknowledgementRequest under the JSON key "PromoAcknowledgementRequest", which is
 * capitalized, unlike the camelCase keys elsewhere.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge

import com.google.gson.annotations.SerializedName

data class StartChallengeRequest(
    @SerializedName("PromoAcknowledgementRequest")
    var promoAcknowledgementRequest: PromoAcknowledgementRequest,
)
