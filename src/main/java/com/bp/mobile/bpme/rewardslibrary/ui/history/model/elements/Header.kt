/*
 * Holds a section title; accept dispatches to the visitor's Header overload so the visitor, not
 * the model, chooses the header's view type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor

data class Header(val title: String) : SectionVisitable {

    override fun accept(visitor: SectionViewHolderVisitor): Int {
        return visitor.visit(this)
    }
}
