package com.bp.mobile.bpme.commonlibrary.api.model

import o.getOrganizationId

/**
 * status has no default and must be passed, though null is allowed. Its read key "responseStatus"
 * differs from the property name, as "offers" does.
 */
data class AllPartnerOffers(
        @field:getOrganizationId(read = "errorCode")
        var errorCode: String? = null,

        @field:getOrganizationId(read = "errorDescription")
        var errorDescription: String? = null,

        @field:getOrganizationId(read = "responseStatus")
        var status: Boolean?,

        @field:getOrganizationId(read = "transactionId")
        var transactionId: String? = null,

        @field:getOrganizationId(read = "offers")
        var listOfAllPartnerOffers: List<AllPartnerOffer>? = null
)
