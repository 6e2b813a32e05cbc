/*
 * Wraps an OffersRequestBody as the single, non-null payload of an offers request.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.offer

import o.getOrganizationId

data class OfferRequest(
    @getOrganizationId(read = "GetOffersRequest")
    val offersRequestBody: OffersRequestBody
)
