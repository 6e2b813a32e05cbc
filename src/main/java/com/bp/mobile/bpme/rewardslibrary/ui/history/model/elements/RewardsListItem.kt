/*
 * Models one bonus row in a history section; accept returns whatever view type the visitor's
 * RewardsListItem overload picks for it.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements

import android.text.Spannable

import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor

data class RewardsListItem(
    val bonusTitle: String,
    val subTitle: Spannable?,
    val bonusValue: Float,
    val bonusImageResource: Int,
    val bonusDetails: String = "",
    var isLastInSection: Boolean = false
) : SectionVisitable {
    override fun accept(visitor: SectionViewHolderVisitor): Int {
        return visitor.visit(this)
    }
}
