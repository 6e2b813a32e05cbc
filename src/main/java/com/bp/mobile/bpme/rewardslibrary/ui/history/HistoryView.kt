/*
 * Screen contract the history presenter drives: a loading toggle, a list, empty or error state
 * chosen per result, the row items, and two completion callbacks.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable

interface HistoryView : MvpView {
    fun showLoading(value: Boolean)
    fun onDataLoaded()
    fun onRequestFinished()
    fun showList()
    fun showEmptyState()
    fun showError()
    fun showItems(items:List<ListItemVisitable>)
}
