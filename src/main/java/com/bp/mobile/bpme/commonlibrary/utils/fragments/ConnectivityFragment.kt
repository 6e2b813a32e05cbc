package com.bp.mobile.bpme.commonlibrary.utils.fragments

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.NoInternetDialogFragment
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils

/** Add this the top level of Fragments to display no internet connection dialog. */
open class ConnectivityFragment : Fragment() {

    protected open fun showInternetDialog() {
        // The activity's fragment manager is needed, so nothing is shown while the fragment is
        // detached.
        if (isAdded) {
            val fm = activity?.supportFragmentManager
            val internetConnectionDialog: NoInternetDialogFragment = NoInternetDialogFragment.getInstance()
            // Keeps the same dialog instance from being shown twice.
            if (!internetConnectionDialog.isAdded) {
                internetConnectionDialog.show(fm!!, "")
            }
        }
    }

    /**
     * Run the given method when online. Shows No Internet Dialog if offline.
     */
    fun runWhenOnline(doAfter: () -> Unit) {
        runWhenConnected (doAfter, null)
    }

    /**
     * Run the given method when online. Shows No Internet Dialog if offline. If given, [onOffline] is run
     * after No Internet Dialog is called.
     */
    fun runWhenConnected(doAfter: () -> Unit, onOffline: (() -> Unit)?) {
        // When offline, doAfter is not run. It is not retried when the connection returns.
        if (!ConnectivityUtils.isConnected(context)) {
            showInternetDialog()
            onOffline?.invoke()
        } else {
            doAfter()
        }
    }

}
