/*
 * Called by FuelAmountSeekBarView with the step-rounded amount once a drag ends.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

interface SliderStopListener {
    fun onSliderStopped(amount: Int)
}
