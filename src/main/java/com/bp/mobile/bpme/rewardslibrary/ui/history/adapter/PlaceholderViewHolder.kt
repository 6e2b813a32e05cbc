/*
 * Binds a SectionPlaceHolder's title and details into the placeholder row, setting both texts on
 * every bind. viewType gives the placeholder layout id, which the adapter uses both as the view
 * type and as the layout it inflates.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.SectionPlaceHolder

internal class PlaceholderViewHolder(view: View) : ElementViewHolder<SectionPlaceHolder>(view) {

	private var titleView: TextView = view.findViewById(R.id.placeholder_title)
	private var detailsView: TextView = view.findViewById(R.id.placeholder_details)

	override fun bind(element: SectionPlaceHolder, context: Context) {
		titleView.text = element.placeholderTitle
		detailsView.text = element.placeholderDetails
	}

	companion object {
		fun viewType() = R.layout.item_offer_placeholder
	}

}
