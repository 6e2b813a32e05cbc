package com.bp.mobile.bpme.commonlibrary.api.model

import o.getOrganizationId

/**
 * Every property defaults to null, so an instance can be built with no arguments. pointsRequired
 * is a String but pointBalance is an Int, so comparing them needs a conversion. loyaltyId alone is
 * var and can be set after construction.
 */
data class AllPartnerOffer(
        @field:getOrganizationId(read = "value")
        val value: String? = null,

        @field:getOrganizationId(read = "pointsRequired")
        val pointsRequired: String? = null,

        @field:getOrganizationId(read = "currency")
        val currency: String? = null,

        @field:getOrganizationId(read = "partner")
        val partner: String? = null,

        @field:getOrganizationId(read = "pointBalance")
        val pointBalance: Int? = null,

        @field:getOrganizationId(read = "redeemable")
        val redeemable: Boolean? = null,

        @field:getOrganizationId(read = "offer")
        val offer: String? = null,

        @field:getOrganizationId(read = "loyaltyId")
        var loyaltyId: String? = null)
