/*
 * Carries no data. accept dispatches to the visitor's FooterItem overload and returns its Int
 * result.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.items

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListViewHolderVisitor

class FooterItem : ListItemVisitable {

	override fun accept(visitor: ListViewHolderVisitor): Int {
		return visitor.visit(this)
	}

}
