/*
 * Gson model of one partner offer, each property filled from the JSON key named in its
 * @SerializedName.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null; only loyaltyId is mutable, so it can be set after parsing.
 */
data class AllPartnerOffer(
        @field:SerializedName("value")
        val value: String? = null,

        @field:SerializedName("pointsRequired")
        val pointsRequired: String? = null,

        @field:SerializedName("currency")
        val currency: String? = null,

        @field:SerializedName("partner")
        val partner: String? = null,

        @field:SerializedName("pointBalance")
        val pointBalance: Int? = null,

        @field:SerializedName("redeemable")
        val redeemable: Boolean? = null,

        @field:SerializedName("offer")
        val offer: String? = null,

        @field:SerializedName("loyaltyId")
        var loyaltyId: String? = null)
