/*
 * Holds an offers result whose Rewards payload stays null until it is assigned.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.offer

import o.getOrganizationId

data class OfferResponse(
    @getOrganizationId(read = "GetOffersResponse")
    var offerResponse: Rewards? = null
)
