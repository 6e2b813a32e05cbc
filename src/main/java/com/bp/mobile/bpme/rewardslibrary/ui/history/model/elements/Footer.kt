/*
 * Carries the footer text of a history section; accept hands the object to the section visitor's
 * Footer overload, which decides the row view type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor

class Footer(val details: String): SectionVisitable {
    override fun accept(visitor: SectionViewHolderVisitor): Int {
        return visitor.visit(this)
    }
}
