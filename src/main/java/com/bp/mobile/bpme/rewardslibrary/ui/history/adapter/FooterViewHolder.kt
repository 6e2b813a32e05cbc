/*
 * Puts a Footer's details text into the single TextView of the footer row. The layout id returned
 * by viewType is also the view type, which HistoryAdapter inflates directly as a layout.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.Footer

internal class FooterViewHolder(view: View) : ElementViewHolder<Footer>(view) {

	private var detailsView: TextView = view.findViewById(R.id.details)

	override fun bind(element: Footer, context: Context) {
		detailsView.text = element.details
	}

	companion object {
		fun viewType() = R.layout.item_footer
	}

}
