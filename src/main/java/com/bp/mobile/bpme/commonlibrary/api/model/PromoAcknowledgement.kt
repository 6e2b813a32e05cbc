package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Data class in which a promo acknowledgement response is loaded.
 */
data class PromoAcknowledgement(
    @o.getOrganizationId(read = "responseStatus") var responseStatus: Boolean? = null,
    @o.getOrganizationId(read = "errorCode") var errorCode: String? = null,
    @o.getOrganizationId(read = "errorDescription") var errorDescription: Boolean? = null,
    @o.getOrganizationId(read = "offerValue") var offerValue: Double? = null,
    @o.getOrganizationId(read = "expiryDate") var expiryDate: String? = null,
    @o.getOrganizationId(read = "rewardLimit") var rewardLimit: Int? = null
)
