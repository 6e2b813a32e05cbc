package o

import com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.FuelAmountView

/** No limit: attaching it leaves the view as it is. */
object NoFuelSelectionConstraint : FuelSelectionConstraint {
    override fun attach(view: FuelAmountView) {}
}
