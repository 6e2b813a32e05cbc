package o

import com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.FuelAmountView

/** A limit on the fuel amounts a person may pick, applied to the fuel amount view it is attached to. */
interface FuelSelectionConstraint {
    fun attach(view: FuelAmountView)
}
