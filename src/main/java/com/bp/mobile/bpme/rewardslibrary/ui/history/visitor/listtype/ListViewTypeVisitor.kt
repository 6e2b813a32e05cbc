/*
 * Resolves list models to view types and back into holders, with no state of its own. An adapter
 * asks a model to accept this visitor, keeps the returned Int, and later passes it to
 * createViewHolder. Each visit overload simply returns its holder's viewType().
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.listtype

import android.view.View

import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter.HistoryFooterViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter.HistoryHeaderViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter.HistoryItemViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.FooterItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryHeader
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListViewHolderVisitor

class ListViewTypeVisitor : ListViewHolderVisitor {

    override fun visit(header: HistoryHeader): Int {
        return HistoryHeaderViewHolder.viewType()
    }

    override fun visit(item: HistoryItem): Int {
        return HistoryItemViewHolder.viewType()
    }

    override fun visit(footer: FooterItem): Int {
        return HistoryFooterViewHolder.viewType()
    }

    /**
     * Example: a HistoryItem's accept yields HistoryItemViewHolder.viewType(), and passing that
     * here builds a HistoryItemViewHolder around parent. Branches are matched in order against
     * each holder's viewType(). Any other number throws a RuntimeException whose message is
     * "LayoutType: " followed by that number, so a new model type needs both a visit overload and
     * a branch here.
     */
    override fun createViewHolder(parent: View, viewType: Int): ElementViewHolder<*> = when (viewType) {
        HistoryHeaderViewHolder.viewType() -> HistoryHeaderViewHolder(parent)
        HistoryItemViewHolder.viewType() -> HistoryItemViewHolder(parent)
        HistoryFooterViewHolder.viewType() -> HistoryFooterViewHolder(parent)
        else -> throw RuntimeException(String.format("LayoutType: %d", viewType))
    }

}
