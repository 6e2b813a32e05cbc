/*
 * Visits the three list models and maps each to an Int view type. The same visitor then turns that
 * Int back into a holder.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.visitor

import android.view.View

import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.FooterItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryHeader
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryItem

interface ListViewHolderVisitor {

    fun visit(header: HistoryHeader): Int

    fun visit(item: HistoryItem): Int

    fun visit(footer: FooterItem): Int

    /**
     * Receives a number produced by one of the visit overloads and builds the matching holder
     * around parent.
     */
    fun createViewHolder(parent: View, viewType: Int): ElementViewHolder<*>
}
