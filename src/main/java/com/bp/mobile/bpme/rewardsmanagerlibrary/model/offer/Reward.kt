/*
 * Describes one reward as a category, a Double value and a currency, all required and read-only.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.offer

import o.getOrganizationId

data class Reward(
    @getOrganizationId(read = "category")
    val category: String,
    @getOrganizationId(read = "value")
    val value: Double,
    @getOrganizationId(read = "currency")
    val currency: String
)
