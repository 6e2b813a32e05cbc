/*
 * Mirrors Subscription's fields, but each is nullable and defaults to null, so any subset of
 * arguments builds one.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

data class SubscriptionResponse (
    val name: String? = null,
    val loyaltyProgram: String? = null,
    val loyaltyRegion: String? = null,
    val isEnrolled: Boolean? = null,
    val hasEverBeenSubscribed: Boolean? = null,
    val renewalDate: String? = null,
    val price: String? = null
)
