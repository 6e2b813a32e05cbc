/*
 * Models an empty-section placeholder with a title and details.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements

import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.PlaceholderViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor

data class SectionPlaceHolder(
    val placeholderTitle: String,
    val placeholderDetails: String
) : SectionVisitable {
    override fun accept(visitor: SectionViewHolderVisitor): Int {
        // Returns the placeholder type without calling the visitor, because the visitor interface
        // has no placeholder overload; the result is the same whichever visitor is passed.
        return PlaceholderViewHolder.viewType()
    }
}
