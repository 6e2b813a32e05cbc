package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

/**
 * The PayPal terms screen as its presenter drives it.
 */
interface PayPalTermsView2 : MvpView {

    /** Opens PayPal through Braintree with the client token. */
    fun startBraintree(clientToken: String)

    fun showErrorDialog()

    fun showScreen(fragment: Fragment, animate: Boolean, addToBackStack: Boolean)

    /** PayPal was left without an approval: the terms screen stays, without the progress. */
    fun onCancel() = hideLoading()
}
