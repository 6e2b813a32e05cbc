/*
 * Maps the PromoAcknowledgementResponse JSON object onto a PromoAcknowledgement; the property
 * defaults to null, so an empty reply still yields an instance.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge

import com.bp.mobile.bpme.commonlibrary.model.PromoAcknowledgement
import com.google.gson.annotations.SerializedName

data class StartChallengeResponse(
    @SerializedName("PromoAcknowledgementResponse")
    var startChallengeResponse: PromoAcknowledgement? = null
)
