/*
 * Maps each section model to an Int view type. The visitor also builds the holder for that type.
 * Placeholders are absent here, since SectionPlaceHolder returns its own type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.visitor

import android.view.View

import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Footer
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Header
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.RewardsListItem

interface SectionViewHolderVisitor {

    fun visit(header: Header): Int

    fun visit(rewardsListItem: RewardsListItem): Int

    fun visit(footer: Footer): Int

    /**
     * Expected to accept every type a visit overload or SectionPlaceHolder returns.
     */
    fun createViewHolder(parent: View, viewType: Int): ElementViewHolder<*>
}
