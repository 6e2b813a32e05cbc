/*
 * Hosts the main navigation drawer and serves as the view for a MainPresenter. Selections in both
 * drawers go through the same three checks in turn: an item that is already checked, an item the
 * car wash feature claims, then an item the payment provider dispatches. The presenter is built in
 * onCreate, subscribes to enrolment status on each onResume and is cleared in onDestroy.
 */
package com.bp.mobile.bpme

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.LogoutConfirmDialogFragment
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.RegistrationIncompleteDialogFragment
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.us.R
import com.google.android.material.navigation.NavigationView

/**
 *  Main Activity displays the provided features
 */
class MainActivity : MainNavigationActivity(), MainView {

    private lateinit var mainPresenter: MainPresenter

    private var dialog: AlertDialog? = null

    companion object

    @SuppressWarnings("ReturnCount")
    private fun handleDialogItem(item: MenuItem): Boolean {
        // When the car wash feature claims the item, a logout confirmation dialog is shown and the
        // item counts as handled.
        return if (SessionManager.getInstance().carWashFeature.onMenuItemSelected(item)) {
            val logoutConfirm = LogoutConfirmDialogFragment.newInstance()
            logoutConfirm.show(supportFragmentManager, null)
            hideProgress()
            true
        } else {
            false
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun handleCheckedItem(item: MenuItem): Boolean {
        // Picking the entry that is already checked only hides progress, so nothing is dispatched
        // again.
        return if (item.isChecked) {
            hideProgress()
            true
        } else {
            false
        }
    }

    private fun handleNavigationItem(item: MenuItem): Boolean {
        // The back stack is cleared for every item that reaches this method, whether or not the
        // payment provider accepts it.
        handleMenuItemClick(item)
        when {
            SessionManager.getInstance().paymentProvider.dispatchMenuItem(
                this,
                item) -> {
                item.isCheckable = true
                item.isChecked = true
                // Unchecking the previous selection leaves one checked item, since only accepted
                // items are marked checkable here.
                if (getSelectedMenuItem() != null && getSelectedMenuItem() != item) {
                    getSelectedMenuItem()!!.isChecked = false
                }
                setSelectedMenuItem(item)
                hideProgress()
                return true
            }
        }
        return false
    }

    override fun onSessionRevoked() {
        // show "call us" screen
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
            getString(R.string.report_a_problem_call_no), null))
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        startActivity(callIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mainPresenter is lateinit, so any view callback that arrives before this assignment would
        // throw.
        mainPresenter = MainPresenterImpl(this,
            this,
            SchedulerProviderImpl.getInstance(),
            MainInteractorImpl())
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        mainPresenter.clear()
    }

    override fun onResume() {
        // This runs on every resume, so enrolment status is checked again each time the activity
        // comes back to the foreground.
        mainPresenter.subscribeEnrolmentStatus()
        super.onResume()
    }

    override fun showEnrolmentSuccess() {
        SessionManager.getInstance().sessionListener?.hideProgress()
    }

    override fun showLoading() {
        SessionManager.getInstance().sessionListener?.showRetry()
    }

    override fun navigateToEnrolment() {
        // start logout
        LogoutService.startLogout(applicationContext)
    }

    override fun showEnrolmentError() {
        // Because the status is checked on each resume, this tag lookup stops repeated errors from
        // stacking several dialogs.
        if (supportFragmentManager.findFragmentByTag("RegistrationIncompleteDialog") != null) {
            return
        }

        // No dialog is shown while a deep link destination is still waiting to be opened.
        if (DeepLinkHandler.hasPendingDestination) {
            return
        }

        val dialog = RegistrationIncompleteDialogFragment.newInstance()
        dialog.setListener(object : RegistrationIncompleteDialogFragment.RegistrationListener {
            override fun onLogoutClicked() {
                LogoutService.startLogout(applicationContext)
            }

            override fun onRetryClicked() {
                mainPresenter.startEnrolment()
            }

            override fun onCallUsClicked() {
                mainPresenter.onEnrolmentError()
            }
        })
        // This tag must match the one looked up above, or the duplicate check stops working.
        dialog.show(supportFragmentManager, "RegistrationIncompleteDialog")
    }

    override fun hideLoading() {
        SessionManager.getInstance().carWashFeature?.resume()
    }

    override fun handleMenuItemClick(menuItem: MenuItem) {
        clearBackStack()
    }

    override fun setupNavigationListeners(navigationView: NavigationView,
        footerNavigationView: NavigationView) {
        navigationView.setNavigationItemSelectedListener {
            // Order matters, because a checked item is handled first; a dialog item returns false,
            // which tells NavigationView not to show it as selected.
            when {
                handleCheckedItem(it) -> true
                handleDialogItem(it) -> false
                handleNavigationItem(it) -> true
                else -> false
            }
        }
        footerNavigationView.setNavigationItemSelectedListener {
            when {
                handleCheckedItem(it) -> true
                handleDialogItem(it) -> false
                handleNavigationItem(it) -> true
                else -> false
            }
        }
    }
}
