/*
 * Receipt fuel quantity and its unit type, plus a list of extra data entries.
 */
package com.bp.mobile.bpme.payment

data class FuelReceiptProperties(
    val additionalData: List<FuelReceiptPropertiesAdditionalData>,
    val fuelUnitsPumped: Double,
    val fuelUnitType: String
)
