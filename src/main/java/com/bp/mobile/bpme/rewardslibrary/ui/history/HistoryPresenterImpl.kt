/*
 * Drives the history screen: refresh shows the loader, fetches the history on the io scheduler and
 * handles the result on the main thread. On success the list becomes rows, and the screen shows
 * either the empty state or the list. Both success and error then hide the loader and call
 * onRequestFinished. The subscription is added to the base presenter's disposables, and each view
 * call is skipped while view is null.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class HistoryPresenterImpl(
    private val historyInteractor: HistoryInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<HistoryView>(), HistoryPresenter {

    companion object {
        private val TAG = HistoryPresenterImpl::class.java.name
    }

    override fun refresh(isLoading: Boolean) {
        view?.showLoading(isLoading)

        disposables.add(
            historyInteractor.loadHistory()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ list ->
                    Logger.formatMessage(TAG, list?.size.toString())
                    // This runs after observeOn, so sorting and grouping happen on the main
                    // thread.
                    historyInteractor.toHistoryItems(list).let {
                        if (it.size == 0) {
                            view?.showEmptyState()
                        } else {
                            view?.showList()
                            view?.showItems(it)
                        }
                    }
                    // On success the loader is hidden before onDataLoaded and onRequestFinished;
                    // the error path calls onRequestFinished before hiding it.
                    view?.showLoading(false)
                    view?.onDataLoaded()
                    view?.onRequestFinished()
                }, { throwable ->
                    Logger.formatMessage(
                        TAG,
                        "error trying to get transaction history list"
                    )

                    view?.showError()
                    view?.onRequestFinished()
                    view?.showLoading(false)
                })
        )
    }

}
