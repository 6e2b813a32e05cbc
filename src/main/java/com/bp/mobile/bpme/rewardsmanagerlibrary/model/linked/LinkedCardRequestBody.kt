/*
 * Plain pair of loyaltyId and sfId strings that RemoveLinkedCCRequest wraps as its body.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

data class LinkedCardRequestBody(
    val loyaltyId: String,
    val sfId: String
)
