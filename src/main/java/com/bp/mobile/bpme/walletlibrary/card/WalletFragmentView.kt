package com.bp.mobile.bpme.walletlibrary.card

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * Screen actions that presenters and interactors call on a wallet fragment; each implementation
 * decides how they are shown.
 */
interface WalletFragmentView {
    // Go back to the previous screen
    fun goBack()

    // Mark the Card list for a refresh
    fun markForRefresh()

    // Let the presenter add fragment to the stack
    fun addFragment(newFragment: Fragment)

    // Display an alert to the end user
    fun showAlert(alertTitle: String, alertMessage: String, onClickListener: DialogInterface.OnClickListener?)

    // Clear the screen change target or set a no-op one
    fun setScreenChangeListener(clearTarget: Boolean)

    // Let the presenter or interactor hide the progress dialog
    fun hideProgress()

    // Let the presenter or interactor disable ui interaction during data load
    fun showProgress()
}
