/*
 * Holds subscription details with every field non-null, unlike the all-nullable
 * SubscriptionResponse.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

data class Subscription (
    val name: String,
    val loyaltyProgram: String,
    val loyaltyRegion: String,
    val isEnrolled: Boolean,
    val hasEverBeenSubscribed: Boolean,
    val renewalDate: String,
    val price: String
)
