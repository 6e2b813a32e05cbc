/*
 * Services a provider offers; the checkin JSON key fills checkIn, and the cash lists hold untyped
 * entries.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

import com.google.gson.annotations.SerializedName

data class Services (
    val cash_in_service: List<Any>,
    val cash_out_service: List<Any>,
    @SerializedName(value="checkin") val checkIn: CheckIn
)
