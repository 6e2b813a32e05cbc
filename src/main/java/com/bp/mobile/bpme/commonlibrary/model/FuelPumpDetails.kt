/*
 * Mutable holder of pumped fuel quantity, unit type and receipt entries.
 */
package com.bp.mobile.bpme.commonlibrary.model

class FuelPumpDetails(
    var additionalData: List<ReceiptEntry>? = null,
    var fuelUnitsPumped: Double = 0.0,
    var fuelUnitType: String = ""
)
