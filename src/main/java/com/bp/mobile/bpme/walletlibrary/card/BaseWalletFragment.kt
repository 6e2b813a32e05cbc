/*
 * Gives wallet fragments shared view behaviour (navigation, alerts, progress and adding fragments)
 * mostly by delegating to the session listener and activity reached through MainAPI. Two progress
 * methods are also exposed to WebView JavaScript.
 */
package com.bp.mobile.bpme.walletlibrary.card

import android.content.DialogInterface
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.api.communication.ScreenChangeListener
import com.bp.mobile.bpme.commonlibrary.utils.fragments.ConnectivityFragment
import com.bp.mobile.bpme.walletlibrary.R

/**
 * Defines {@link #goBack} {@link #markForRefresh} base implementation)
 */
abstract class BaseWalletFragment : ConnectivityFragment(), WalletFragmentView {

    /**
     * Set to true only by markForRefresh; nothing in this class reads or resets it.
     */
    protected var refreshPending: Boolean = false

    override fun goBack() {
        // Does nothing when the fragment is detached or the session listener reports no login, so
        // the back stack is popped only for a logged-in user.
        activity?.apply {
            if (MainAPI.getInstance().sessionListener.isLoggedIn())
                supportFragmentManager.popBackStack()
        }
    }

    override fun markForRefresh() {
        refreshPending = true
    }

    override fun showAlert(title: String, message: String, onClickListener: DialogInterface.OnClickListener?) {
        // Throws if the fragment has no context; the dialog is not cancelable, so back presses and
        // outside taps leave it open until OK is pressed.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok, onClickListener)
        builder.show()
    }

    /**
     * Reachable from JavaScript when the fragment is registered as a WebView interface, hence the
     * unused suppression.
     */
    @Suppress("unused")
    @JavascriptInterface
    fun hideProgressFromJs() {
        MainAPI.getInstance().sessionListener.hideProgress()
    }

    override fun hideProgress() {
        MainAPI.getInstance().sessionListener.hideProgress()
    }

    override fun showProgress() {
        MainAPI.getInstance().sessionListener.showRetry()
    }

    // Blocks or releases the screen while a card request runs
    fun setLoading(loading: Boolean) {
        MainAPI.getInstance().sessionListener.setLoading(loading)
    }

    @Suppress("unused")
    @JavascriptInterface
    fun showProgressFromJs() {
        MainAPI.getInstance().sessionListener.showMessage(getString(R.string.pff_please_wait_message))
    }

    override fun setScreenChangeListener(registered: Boolean) {
        // Throws ClassCastException if the main activity is not a ScreenChangeListener; true
        // clears the target with null, false installs an empty lambda.
        val mainView = MainAPI.getInstance().activity as ScreenChangeListener
        if (registered)
            mainView.setScreenTarget(null)
        else
            mainView.setScreenTarget {}
    }

    override fun addFragment(fragment: Fragment) {
        activity?.let {
            val transaction = it.supportFragmentManager.beginTransaction()
            // Added with no container id and no tag, so the fragment gets no view slot; commit is
            // asynchronous.
            transaction.add(fragment, null)
            transaction.commit()
        }
    }
}
