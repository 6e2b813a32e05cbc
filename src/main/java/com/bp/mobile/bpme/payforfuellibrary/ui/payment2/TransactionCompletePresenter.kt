/*
 * Presenter for the completion screen, reusing BasePayForFuelPresenter with a
 * TransactionCompleteView.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class TransactionCompletePresenter(
    context: Context,
    transactionCompleteFragmentInteractor: TransactionCompleteInteractor,
    transactionCompleteFragmentView: TransactionCompleteView,
    schedulerProvider: SchedulerProvider
) : BasePayForFuelPresenter<TransactionCompleteView>(
    context,
    transactionCompleteFragmentInteractor,
    transactionCompleteFragmentView,
    schedulerProvider
) {

    override fun setRating(rating: Float) {
        // The rating is saved and the prompt hidden before closeTransaction, because the
        // fragment's closeTransaction stops the module lifecycle.
        transactionHelper.saveRating(rating)
        hideRating()
        view.closeTransaction()
    }
}
