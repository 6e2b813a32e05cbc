/*
 * Callbacks a payment presenter drives on its MVP view: fuel types and options, station, pump,
 * price and amount displays, loading and submit state, and outcomes such as errors, timeout, limit
 * reached, no fuel, confirmation and success. It only declares the contract, and implementations
 * decide how each callback is rendered, including where showFragment places a fragment given
 * frameId.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface FuelPaymentView : MvpView {
    fun showFuelTypes()
    fun showProgress()
    fun showOptions(options: ArrayList<String>)
    fun showFragment(fragment: Fragment, addToBackStack: Boolean, frameId: Int)
    fun showMessage(code: String)
    fun showAmountHint(hintRes: Int)
    fun showPumpNumber(pump: String)
    fun showCancel()
    fun showStationName(stationName: String)
    fun showErrorCode(code: Int)
    fun hideFuelTypes()
    fun enableSubmit()
    fun setSubmitEnabled(enabled: Boolean)
    fun setLoading(loading: Boolean)
    fun showLimitReached()
    fun showPrice(price: String)
    fun showRetryButton()
    fun showTimeout()
    fun hideLoadingOverlay()
    fun dismissDialog()
    fun showPriceError()
    fun showNoFuel()
    fun showConfirmation()
    fun showSuccess()
    fun showFillAmount(fillAmount: String)
    fun showRetry()
    fun showPaymentSummary()
}
