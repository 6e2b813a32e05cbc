/*
 * Holds one transaction date string as text. accept dispatches to the visitor's HistoryHeader
 * overload, and formatTransactionDate reformats the date for display.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.items

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListViewHolderVisitor

data class HistoryHeader(
	val transactionDate: String
) : ListItemVisitable {

	override fun accept(visitor: ListViewHolderVisitor): Int {
		return visitor.visit(this)
	}

}
