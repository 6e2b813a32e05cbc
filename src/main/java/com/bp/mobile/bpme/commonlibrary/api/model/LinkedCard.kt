package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * A linked card object
 *
 */
data class LinkedCard(
    /**
     *
     * The card number
     *
     */
    @SerializedName("cardNumber")
    val cardNumber: String,

    /**
     *
     * The loyalty ID
     *
     */
    @SerializedName("loyaltyId")
    val loyaltyId: String,

    /**
     *
     * Fast link flag of the card
     *
     */
    @SerializedName("fastLink")
    val fastLink: Boolean,

    /**
     *
     * The type of card
     *
     */
    @SerializedName("cardType")
    val cardType: String,

    /**
     *
     * Indicates whether or not this is an own-brand credit card, or an incumbent card
     *
     */
    @SerializedName("bpCreditCard")
    val bpCreditCard: Boolean
)
