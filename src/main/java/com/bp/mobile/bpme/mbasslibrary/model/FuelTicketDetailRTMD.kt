/*
 * Carries only the pump number for a fuel ticket detail.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class FuelTicketDetailRTMD(
    val pumpNumber: String
)
