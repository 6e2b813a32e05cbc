package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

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
    @ApiField(read = "cardNumber")
    val cardNumber: String,

    /**
     *
     * The loyalty ID
     *
     */
    @ApiField(read = "loyaltyId")
    val loyaltyId: String,

    /**
     *
     * Fast link flag of the card
     *
     */
    @ApiField(read = "fastLink")
    val fastLink: Boolean,

    /**
     *
     * The type of card
     *
     */
    @ApiField(read = "cardType")
    val cardType: String,

    /**
     *
     * Indicates whether or not this is an own-brand credit card, or an incumbent card
     *
     */
    @ApiField(read = "bpCreditCard")
    val bpCreditCard: Boolean
)
