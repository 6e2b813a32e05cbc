/*
 * Holder for date header rows. It shows the header's transaction date, formatted by
 * formatTransactionDate, in a single title view.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryHeader
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.formatTransactionDate

class HistoryHeaderViewHolder(view: View) : ElementViewHolder<HistoryHeader>(view) {

    /**
     * Looked up once when the holder is built and reused on each rebind.
     */
    private val title: TextView = view.findViewById(R.id.history_header_title)

    companion object {
        // Returns the layout id, which doubles as the view type that HistoryAdapter inflates.
        fun viewType(): Int = R.layout.history_item_header
    }

    override fun bind(element: HistoryHeader, context: Context) {
        title.text = element.formatTransactionDate()
    }
}
