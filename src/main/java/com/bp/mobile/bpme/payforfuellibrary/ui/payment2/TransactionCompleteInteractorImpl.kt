/*
 * Receipt logic from BasePaymentReceiptPresenter, used as the completion interactor.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult
import com.bp.mobile.bpme.commonlibrary.model.JwtToken

class TransactionCompleteInteractorImpl(context: Context, transactionDetails: JwtToken?) :
    BasePaymentReceiptPresenter(context, transactionDetails), TransactionCompleteInteractor {

    /**
     * Both overrides return false whatever arguments are passed, so these checks are off for this
     * screen.
     */
    override fun hasLoyaltyPayment(paymentResult: PaymentResult, previousResult: PaymentResult?): Boolean {
        return false
    }

    override fun hasPaymentCard(): Boolean {
        return false
    }
}
