/*
 * Adds a card either through a fuel card enrollment request or through the Braintree path of
 * BaseEnrollmentPresenter, choosing by the network type the interactor reports. The enrollment
 * path builds its request from SessionCache fields, sends it on the io scheduler and, on the main
 * thread, routes the result to onEnrollmentRequested, onAddCardFailure, logging or onCardError,
 * clearing the AddCardSession card on every failure.
 */
package com.bp.mobile.bpme.walletlibrary.card

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession
import com.bp.mobile.bpme.walletlibrary.addcard.SessionCache
import com.braintreepayments.api.exceptions.InvalidArgumentException
import io.reactivex.functions.Consumer

open class CardPresenter(
        context: Context,
        view: WalletFragmentView,
        interactor: CardInteractor,
        requestEnrollment: Boolean,
        baseSchedulerProvider: SchedulerProvider
) : BaseEnrollmentPresenter(context, view, interactor, requestEnrollment, baseSchedulerProvider) {

    @Throws(InvalidArgumentException::class)
    override fun onBraintreeTokenReady(it: PaymentResult.GenerateBraintreeToken, creditCard: PaymentCard, deviceData: String?) {
        if (isBpCard(creditCard)) {
            requestEnrollment(creditCard, deviceData)
        } else {
            sendCardToBraintree(it, creditCard, deviceData)
        }
    }

    private fun requestEnrollment(creditCard: PaymentCard, deviceData: String?) {
        val requiredCardFields = SessionCache.getInstance().cardNumbers

        // deviceData must be non-null here, or the !! throws before any request is made.
        val paymentRequest = interactor.buildPaymentRequest(creditCard,
                requiredCardFields, deviceData = deviceData!!, nonce = "")
        // Kept in disposables so it can be disposed with the presenter's other subscriptions; the
        // call runs on io and results arrive on the main thread.
        disposables.add(
                interactor.addFuelCard(paymentRequest)
                        .observeOn(schedulerProvider.mainThread())
                        .subscribeOn(schedulerProvider.io())
                        .subscribe(
                                // on API response
                                Consumer<ApiResponse> {
                                    when (it) {
                                        is PaymentResult.CreditCardAdded -> {
                                            onEnrollmentRequested(null, creditCard,
                                                    it.response.startPaymentAccountEnrollmentResponse.enrollmentInformation)
                                        }

                                        is PaymentError.HttpError -> {
                                            AddCardSession.setCreditCard(null)
                                            onAddCardFailure(creditCard, null, it)
                                        }

                                        is PaymentError -> {
                                            AddCardSession.setCreditCard(null)
                                            logCardAdded(context, creditCard, it.code.toString())

                                        }

                                        else -> {}
                                    }
                                },

                                // on Exception
                                Consumer<Throwable> {
                                    AddCardSession.setCreditCard(null)
                                    logCardAdded(context, creditCard, it.message)
                                    onCardError(null)
                                }))
    }

    /**
     * <p>BP Visa and BP Gasoline cards require an alternate work flow.</p>
     */
    private fun isBpCard(creditCard: PaymentCard): Boolean =
            when (interactor.getNetworkType(creditCard.cardNumber)) {
                "Credit_BPGasoline", "Credit_BPVisa" -> true
                else -> false
            }

}
