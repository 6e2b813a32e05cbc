/*
 * Presenter contract the PayPal terms fragment calls for confirm taps and for showing and saving a
 * PayPal account nonce.
 */
package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter
import com.braintreepayments.api.models.PayPalAccountNonce

interface PayPalTermsView : Presenter {

    fun onConfirmTerms()

    fun showPaymentMethod(paymentMethod: PayPalAccountNonce?)

    fun savePaymentMethod(paymentMethod: PayPalAccountNonce?)
}
