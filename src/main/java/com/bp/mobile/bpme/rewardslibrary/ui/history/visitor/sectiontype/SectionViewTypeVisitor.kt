/*
 * Resolves section models to view types and then builds the matching holder, keeping no state.
 * Header, RewardsListItem and Footer reach their types through the visit overloads below.
 * SectionPlaceHolder reports PlaceholderViewHolder's type itself. createViewHolder must therefore
 * know four types while the visitor declares only three visits.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.sectiontype

import android.view.View

import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.BonusViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.FooterViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.HeaderViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.PlaceholderViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Footer
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Header
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.RewardsListItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor

class SectionViewTypeVisitor: SectionViewHolderVisitor {

    override fun visit(header: Header): Int {
        return HeaderViewHolder.viewType()
    }

    override fun visit(rewardsListItem: RewardsListItem): Int {
        return BonusViewHolder.viewType()
    }

    override fun visit(footer: Footer): Int {
        return FooterViewHolder.viewType()
    }

    /**
     * Example: a Footer's accept returns FooterViewHolder.viewType(), and that value here creates
     * a FooterViewHolder around parent. Branches are checked top to bottom. An unmatched number
     * throws a RuntimeException with the message "LayoutType: " and the number.
     */
    override fun createViewHolder(parent: View, viewType: Int): ElementViewHolder<*> = when (viewType) {
        HeaderViewHolder.viewType() -> HeaderViewHolder(parent)
        BonusViewHolder.viewType() -> BonusViewHolder(parent)
        FooterViewHolder.viewType() -> FooterViewHolder(parent)
        // Required because SectionPlaceHolder.accept returns this type directly instead of going
        // through a visit overload.
        PlaceholderViewHolder.viewType() -> PlaceholderViewHolder(parent)
        else -> throw RuntimeException(String.format("LayoutType: %d", viewType))
    }

}
