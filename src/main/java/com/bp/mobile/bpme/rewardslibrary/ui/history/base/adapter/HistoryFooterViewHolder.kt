/*
 * Holder for the history list footer. It shows its layout as is and binds no data.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter

import android.content.Context
import android.view.View
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.FooterItem

class HistoryFooterViewHolder(view: View) : ElementViewHolder<FooterItem>(view) {

    companion object {
        /**
         * Returns the layout id, which doubles as the view type that HistoryAdapter inflates.
         */
        fun viewType(): Int = R.layout.history_item_footer
    }

    override fun bind(element: FooterItem, context: Context) {
        //do nothing
    }
}
