package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.onboardinglibrary.CustomerCache
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequest
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequestBuilder
import com.bp.mobile.bpme.onboardinglibrary.auth.SalesforceServiceGenerator
import com.bp.mobile.bpme.onboardinglibrary.registration.consentbase.VerifyEmailFragment
import com.bp.mobile.bpme.payment.PaymentResult
import com.braintreepayments.api.models.PayPalAccountNonce

/**
 * The PayPal sign-up. The ticked terms fetch the wallet's Braintree client token, with which the
 * screen opens PayPal. The PayPal account that comes back becomes the wallet's pending PayPal link
 * (WalletCardManager adds it once someone signs in under the payer's e-mail), and the payer is
 * registered with the consents of the ticked terms; then "check your email", as after a
 * registration.
 */
class PayPalTermsPresenter(
    private val context: Context?,
    private val payPalView: PayPalTermsView2,
    private val dataSource: ConsentDataSource,
    private val schedulers: SchedulerProvider
) : BasePresenter<PayPalTermsView2>(), PayPalTermsView {

    override fun onConfirmTerms() {
        payPalView.showLoading()
        disposables.add(
            dataSource.observeConsents()
                // Any other response than the token fails this cast and ends in the error dialog.
                .map { (it as PaymentResult.GenerateBraintreeToken).response.accessToken }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ payPalView.startBraintree(it) }, { onError(it) })
        )
    }

    /** Files the PayPal account as the wallet's pending PayPal link, under the payer's e-mail. */
    override fun showPaymentMethod(paymentMethod: PayPalAccountNonce?) {
        PreferenceHelper.put(context, "pref_key_paypal_nonce", paymentMethod?.nonce)
        PreferenceHelper.put(context, "EMAIL_ADDRESS", CustomerCache.getInstance().value)
    }

    /** Registers the PayPal payer with the consents of the ticked terms. */
    override fun savePaymentMethod(paymentMethod: PayPalAccountNonce?) {
        val data = RegisterRequestBuilder()
            .withEmail(paymentMethod?.email.orEmpty())
            .withFirstName(paymentMethod?.firstName.orEmpty())
            .withLastName(paymentMethod?.lastName.orEmpty())
            .withCountry(context!!.getString(R.string.registration_country))
            .withLanguage(context.getString(R.string.registration_language))
            .withReturnApp("bpmeusa")
            .withConsents(dataSource.getConsentRequests(context))
            .build()
        disposables.add(
            SalesforceServiceGenerator.getInstance("https://accounts.example/")
                .registerApi
                .getRegisterResponse(RegisterRequest().apply { setReqData(data) })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({
                    payPalView.hideLoading()
                    if (it.userId != null) {
                        payPalView.showScreen(VerifyEmailFragment.newInstance(), true, false)
                    } else {
                        payPalView.showErrorDialog()
                    }
                }, { onError(it) })
        )
    }

    private fun onError(error: Throwable) {
        Logger.formatMessage(TAG, error.message)
        payPalView.hideLoading()
        payPalView.showErrorDialog()
    }

    private companion object {
        const val TAG = "PayPalTermsPresenter"
    }
}
