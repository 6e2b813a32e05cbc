/*
 * Overrides the close menu item so that it stops the module lifecycle with this fragment's context
 * instead of closing the location feature; every other item is passed on to the parent's handling.
 */
package com.bp.mobile.bpme.walletlibrary.transactionsummary

import android.view.MenuItem
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.walletlibrary.R

/**
 * TransactionSummaryFragment variant that handles the close menu button.
 */
class TransactionSummaryScreenFragment : TransactionSummaryFragment() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_action_close_screen) {
            MainAPI.getInstance().moduleLifecycle.stop(context)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
