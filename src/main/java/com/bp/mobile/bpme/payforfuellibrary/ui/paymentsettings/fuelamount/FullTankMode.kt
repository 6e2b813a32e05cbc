/*
 * Full-tank option with its own label string but the fixed-amount string as its subtitle.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount

import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds

object FullTankMode : FuelAmountOption(PayForFuelStringIds.fuel_amount_full_tank_text, PayForFuelStringIds.fuel_amount_fixed_text)
