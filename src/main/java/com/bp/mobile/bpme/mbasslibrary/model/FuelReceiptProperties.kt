/*
 * Holds the fuel units pumped as a Double, along with key-value receipt entries.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class FuelReceiptProperties(
    val additionalData: List<FuelReceiptPropertiesAdditionalData>,
    val fuelUnitsPumped: Double
)
