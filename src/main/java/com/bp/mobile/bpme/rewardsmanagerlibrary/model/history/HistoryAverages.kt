/*
 * Holds three Double averages as an immutable value with generated equality.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

data class HistoryAverages(
    val gallonsAverage: Double,
    val spentFuelAverage: Double,
    val savingsAverage: Double
)
