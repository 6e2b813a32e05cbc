/*
 * Fuel amount option that uses the fixed-amount string for both its label and its subtitle.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds

object FixedAmountMode : FuelAmountOption(PayForFuelStringIds.fuel_amount_fixed_text, PayForFuelStringIds.fuel_amount_fixed_text)
