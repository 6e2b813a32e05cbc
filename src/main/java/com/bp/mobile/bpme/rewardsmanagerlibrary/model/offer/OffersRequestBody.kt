/*
 * Pairs a loyaltyId with an sfId as the body of an offers request.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.offer

data class OffersRequestBody(val loyaltyId: String, val sfId: String)
