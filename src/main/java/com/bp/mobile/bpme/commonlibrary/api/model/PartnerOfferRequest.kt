/*
 * Holds the loyalty, sfId and site identifiers for a partner offers request.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class PartnerOfferRequest(
    val loyaltyId: String,
    val sfId: String,
    val siteId: String
)
