package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Data class to represent an offer
 */
data class Offer(
    val currency: String,
    val offer: String,
    val offerId: String,
    val partner: String,
    val pointsBalance: Int,
    val value: String,
    val pointsRequired: Int,
    val partnerCode: String,
    val pointsHold: Boolean,
    val pointsHoldMin: Int
)
