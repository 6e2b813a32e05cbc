/*
 * Compound view that pairs a seek bar with a label showing the selected amount. The seek bar
 * always runs from 0 to 1000, and that position is mapped linearly onto minAmount..maxAmount, then
 * rounded to amountStep through AmountRounder. Every setter stores its value and then places the
 * thumb again from currentValue. The nested listener updates the label during a drag; on release
 * it stores the rounded amount, reports it to the SliderStopListener and snaps the thumb.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.bp.mobile.bpme.payforfuellibrary.DimenResources
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources

/**
 * Create a new FuelAmountSeekBarView with selected amount text view and seek bar
 * @param context context required to get default min ,max values,amount step value from resources
 */
open class FuelAmountSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var amountStep: Int = context.getResources().getInteger(DimenResources.amount_step_value)
    private var minAmount: Int = context.getResources().getInteger(DimenResources.default_min_amount_for_fueling)
    private var maxAmount: Int = context.getResources().getInteger(DimenResources.default_max_amount_for_fueling)
    /**
     * The selected amount, kept step-rounded by setCurrentValue; this starting 50 is not rounded
     * against the step from resources.
     */
    private var currentValue = 50
    /**
     * lateinit: onStopTrackingTouch reads it when the first drag ends, so setCustomObjectListener
     * must be called first or UninitializedPropertyAccessException is thrown.
     */
    private lateinit var onSliderStoppedListener: SliderStopListener

    fun setCustomObjectListener(listener: SliderStopListener) {
        this.onSliderStoppedListener = listener
    }

    /**
     * Sets a touch listener on the seek bar that consumes its touch events when [enabled] is false
     */
    fun setSeekBarEnabled(enabled: Boolean) {
        val seekBarFixedAmount: AppCompatSeekBar = findViewById<AppCompatSeekBar>(
            ViewIdResources.seek_bar_fixed_amount
        )
        // The listener returns !enabled, so touches are consumed when it is false and passed to the
        // seek bar when it is true.
        seekBarFixedAmount.setOnTouchListener(View.OnTouchListener { v, event -> !enabled })
    }

    fun getMaxValue(): Int {
        return maxAmount
    }

    fun setMaxValue(maxValue: Int) {
        this.maxAmount = maxValue
        // Changing a bound leaves currentValue unchanged and only moves the thumb, so the same
        // amount sits at a new position.
        applySeekBarMax()
    }

    fun getMinValue(): Int {
        return minAmount
    }

    fun setMinValue(minValue: Int) {
        this.minAmount = minValue
        applySeekBarMax()
    }
    /**
     * Nested rather than inner, so it reaches the view only through the reference passed in, which
     * must be non-null or the !! throws.
     */
    class SeekBarChangeListener(fuelAmountSeekBarView: FuelAmountSeekBarView?) :
        SeekBar.OnSeekBarChangeListener {
        var fuelAmountSeekBarView2: FuelAmountSeekBarView = fuelAmountSeekBarView!!
        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // setCurrentValue rounds again and syncs the thumb, so the listener below receives the
            // stored, step-aligned amount.
            fuelAmountSeekBarView2.setCurrentValue(fuelAmountSeekBarView2.progressToAmount(seekBar.progress))
            fuelAmountSeekBarView2.onSliderStoppedListener.onSliderStopped(
                fuelAmountSeekBarView2.getCurrentValue()
            )
            // With 10..100 and step 10, a release at progress 530 maps to 57.7, is stored as 60,
            // and leaves the thumb at 556.
            fuelAmountSeekBarView2.syncSeekBarProgress()
        }

        override fun onProgressChanged(
            seekBar: SeekBar, progress: Int,
            fromUser: Boolean
        ) {
            // fromUser is ignored, so the label follows every progress change the seek bar
            // reports, including those set by syncSeekBarProgress.
            fuelAmountSeekBarView2.showSelectedAmount(progress)
        }
    }

    init {
        // Property initializers above run before this block, so the resource defaults and
        // currentValue are already set here.
        inflate(context, LayoutIds.fuel_amount_seek_bar_view, this)
        val seekBar2: AppCompatSeekBar = findViewById<AppCompatSeekBar>(
            ViewIdResources.seek_bar_fixed_amount
        )
        seekBar2.setOnSeekBarChangeListener(
            SeekBarChangeListener(this)
        )
        // Places the thumb for the initial currentValue of 50.
        applySeekBarMax()
    }

    /**
     * Rounds [value] to the nearest amount step
     */
    private fun roundToStep(value: Float): Int {
        return AmountRounder.roundToNearestStep(value, amountStep)
    }

    private fun progressToAmount(progress: Int): Int =
        roundToStep(minAmount + ((maxAmount - minAmount) * (progress.toFloat() / 1000f)))

    private fun showSelectedAmount(progress: Int) {
        val selectedAmountText: AppCompatTextView = findViewById(ViewIdResources.text_view_selected_amount)
        selectedAmountText.text = context.getString(
            PayForFuelStringIds.fuel_amount_currency_sign,
            progressToAmount(progress)
        )
    }

    private fun applySeekBarMax() {
        val seekBar: SeekBar = findViewById(ViewIdResources.seek_bar_fixed_amount)
        // A fixed resolution of 1000 positions whatever the amount range; amounts always come from
        // scaling the position, never from progress directly.
        seekBar.max = 1000
        syncSeekBarProgress()
    }

    private fun syncSeekBarProgress() {
        val range = maxAmount - minAmount
        // A zero range would divide by zero, so the raw currentValue stands in as the fraction.
        val normalizedValue = if (range == 0) currentValue.toFloat()
        else (currentValue - minAmount).toFloat() / range
        val seekBar: SeekBar = findViewById(ViewIdResources.seek_bar_fixed_amount)
        // rint rounds to the nearest integer, ties to even: 60 in 10..100 gives 0.5556 * 1000 =
        // 555.6, so progress becomes 556.
        seekBar.progress = Math.rint((normalizedValue * 1000).toDouble()).toFloat().toInt()
    }

    fun getStep(): Int {
        return amountStep
    }

    fun setStep(step: Int) {
        this.amountStep = step
        // A new step does not re-round currentValue; only the thumb position is synced.
        applySeekBarMax()
    }

    fun getCurrentValue(): Int {
        return currentValue
    }

    fun setCurrentValue(currentValue: Int) {
        this.currentValue = currentValue
        // Rounding happens before the sync: with step 5, 47 is stored as 45 and 48 as 50.
        this.currentValue = roundToStep(this.currentValue.toFloat())
        applySeekBarMax()
    }
}
