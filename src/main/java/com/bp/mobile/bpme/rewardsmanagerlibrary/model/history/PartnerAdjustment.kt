package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import o.getOrganizationId as Load

/**
 * totalSaved has no default, so every construction must pass it, even null.
 */
data class PartnerAdjustment(
    @field:Load(read = "partnerName")
    var partnerName: String? = null,
    @field:Load(read = "partnerCode")
    var partnerCode: String? = null,
    @field:Load(read = "totalSaved")
    var totalSaved: Double?
)
