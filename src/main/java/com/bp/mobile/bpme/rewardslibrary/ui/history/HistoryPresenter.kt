/*
 * Presenter contract for the history screen; its one action reloads the transaction history.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface HistoryPresenter : Presenter {
    fun refresh(isLoading: Boolean)
}
