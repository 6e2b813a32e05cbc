/*
 * Shows the chosen fuel amount and an info line, and reports taps to the host. Assigning
 * fuelAmountType redraws both texts through updateAmountViews, and assigning
 * fuelSelectionConstraint passes this view to the constraint's attach. Taps on the label, value or
 * image reach onClick, which hands the current type and constraint to displayFuelSelectionScreen.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bp.mobile.bpme.us.R
import o.FuelAmountType
import o.FuelSelectionConstraint
import o.FullTank
import o.Litres
import o.NoFuelSelectionConstraint
import o.PreauthLimit

class FuelAmountView : LinearLayout, View.OnClickListener {

    /**
     * Each assignment redraws both texts, replacing anything set through setInfoText.
     */
    var fuelAmountType: FuelAmountType = FullTank()
        set(fuelAmountType) {
            field = fuelAmountType
            updateAmountViews(fuelAmountType)
        }

    /**
     * The default is never attached because initialisers skip the setter; every later assignment
     * calls attach with this view.
     */
    var fuelSelectionConstraint: FuelSelectionConstraint = NoFuelSelectionConstraint
        set(fuelSelectionConstraint) {
            field = fuelSelectionConstraint
            fuelSelectionConstraint.attach(this)
        }

    /**
     * While this is null, taps do nothing.
     */
    var displayFuelSelectionScreen: ((fuelAmountType: FuelAmountType, fuelSelectionConstraint: FuelSelectionConstraint) -> Unit)? = null

    /**
     * Each constructor inflates the layout, registers this view as click listener on the three
     * tappable children and draws the texts itself, since the initial FullTank value bypasses the
     * setter; the !! throws if the layout lacks one of the ids.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_fuel_amount,this)

        findViewById<AppCompatTextView>(R.id.fuel_amount_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.fuel_amount_value_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.fuel_amount_image_view)!!.setOnClickListener(this)

        updateAmountViews(fuelAmountType)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_fuel_amount,this)

        findViewById<AppCompatTextView>(R.id.fuel_amount_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.fuel_amount_value_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.fuel_amount_image_view)!!.setOnClickListener(this)

        updateAmountViews(fuelAmountType)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.view_fuel_amount,this)

        findViewById<AppCompatTextView>(R.id.fuel_amount_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.fuel_amount_value_text_view)!!.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.fuel_amount_image_view)!!.setOnClickListener(this)

        updateAmountViews(fuelAmountType)
    }

    /**
     * The when expressions have no else branch, so FullTank and Litres must be every
     * FuelAmountType; for Litres with amount 40, the value text is the litres format string filled
     * with 40 and the info line is the fixed preauthorisation sentence.
     */
    private fun updateAmountViews(fuelAmountType: FuelAmountType) {
        findViewById<AppCompatTextView>(R.id.fuel_amount_value_text_view)!!.text = when (fuelAmountType) {
            is FullTank -> "Full tank"
            is Litres -> context.getString(R.string.fuel_amount_number_of_litres, fuelAmountType.amount)
        }

        findViewById<AppCompatTextView>(R.id.fuel_amount_info_text_view)!!.text = when (fuelAmountType) {
            is FullTank -> context.getString(R.string.fuel_amount_full_tank_format, PreauthLimit.amount())
            is Litres -> "Your payment method will be preauthorised for the fuel amount selected."
        }
    }

    /**
     * The text lasts only until fuelAmountType is next assigned.
     */
    fun setInfoText(text: CharSequence) {
        findViewById<AppCompatTextView>(R.id.fuel_amount_info_text_view)!!.text = text
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.fuel_amount_text_view,
            R.id.fuel_amount_value_text_view,
            R.id.fuel_amount_image_view -> displayFuelSelectionScreen?.invoke(fuelAmountType, fuelSelectionConstraint)
            else -> {
                // No action
            }
        }
    }

    /**
     * Only the three tappable children are toggled; a disabled child stops dispatching clicks to
     * onClick.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<AppCompatTextView>(R.id.fuel_amount_text_view)!!.isEnabled = enabled
        findViewById<AppCompatTextView>(R.id.fuel_amount_value_text_view)!!.isEnabled = enabled
        findViewById<AppCompatImageView>(R.id.fuel_amount_image_view)!!.isEnabled = enabled
    }
}
