/*
 * Snaps a float amount to a multiple of a step, with exact halves rounding up.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

object AmountRounder {

    /**
     * Round to nearest amount step
     */
    fun roundToNearestStep(value: Float, amountStep: Int): Int {
        val amountStepFloat = amountStep.toFloat()
        // A remainder under half a step rounds down, otherwise up: with step 5, 37 gives 35, 38
        // gives 40, and 37.5 gives 40.
        val roundingValue = if (value % amountStepFloat < amountStepFloat / 2) 0 else amountStep
        return Math.floor((value / amountStepFloat).toDouble()).toFloat().toInt() * amountStep + roundingValue
    }
}
