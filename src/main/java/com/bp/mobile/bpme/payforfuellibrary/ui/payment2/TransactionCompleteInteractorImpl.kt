package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult
import com.bp.mobile.bpme.commonlibrary.core.model.TransactionDetails

class TransactionCompleteInteractorImpl(context: Context, transactionDetails: TransactionDetails?) :
    BaseTransactionCompleteInteractorImpl(context, transactionDetails), TransactionCompleteInteractor {

    /**
     * Always false, so a later payment result is never treated as a change.
     */
    override fun hasResultChanged(paymentResult: PaymentResult, previousResult: PaymentResult?): Boolean {
        return false
    }

    /**
     * Always false, so a result is never reported as still pending.
     */
    override fun isResultPending(): Boolean {
        return false
    }
}
