/*
 * Puts a Header's title into the section title TextView of the header row. viewType returns the
 * layout id that serves as this row's view type and is inflated by HistoryAdapter.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Header

internal class HeaderViewHolder(view: View) : ElementViewHolder<Header>(view) {

	private var titleView: TextView = view.findViewById(R.id.rewards_section_title)

	override fun bind(element: Header, context: Context) {
		titleView.text = element.title
	}

	companion object {
		fun viewType() = R.layout.item_header
	}

}
