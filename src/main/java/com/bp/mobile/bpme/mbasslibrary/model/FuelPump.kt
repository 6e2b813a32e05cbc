/*
 * Records whether a pump is available together with its pump number.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import o.getOrganizationId

data class FuelPump(
    @field:getOrganizationId(read = "available") val isAvailable: Boolean,
    val pumpNumber: String
)
