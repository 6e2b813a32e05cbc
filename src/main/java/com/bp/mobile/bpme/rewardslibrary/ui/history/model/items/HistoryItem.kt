/*
 * Holds one history row's spent and saved amounts as Doubles. accept dispatches to the visitor's
 * HistoryItem overload and returns its result.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.items

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListViewHolderVisitor

data class HistoryItem(
	val spentValue: Double,

	val savedValue: Double
) : ListItemVisitable {

	override fun accept(visitor: ListViewHolderVisitor): Int {
		return visitor.visit(this)
	}

}
