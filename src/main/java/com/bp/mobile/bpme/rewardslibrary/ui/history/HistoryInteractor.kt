/*
 * Contract for the history screen: loadHistory streams transaction lists, and toHistoryItems maps
 * them to visitable rows for the adapter.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction
import io.reactivex.Observable

interface HistoryInteractor {
    fun loadHistory(): Observable<List<Transaction>>
    fun toHistoryItems(items: List<Transaction>): List<ListItemVisitable>
}
