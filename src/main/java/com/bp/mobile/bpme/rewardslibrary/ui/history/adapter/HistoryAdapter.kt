/*
 * Shows SectionVisitable items in a RecyclerView and leaves the choice of row to a
 * SectionViewHolderVisitor. Each item's accept returns a layout id that serves as the view type.
 * onCreateViewHolder inflates that layout and asks the visitor for the matching holder, and
 * onBindViewHolder passes the item to it.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionViewHolderVisitor
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable

internal class HistoryAdapter(private val context: Context, listElements: List<SectionVisitable>, private val visitor: SectionViewHolderVisitor) : RecyclerView.Adapter<ElementViewHolder<*>>() {

	private var items: List<SectionVisitable> = listElements

	override fun onBindViewHolder(holder: ElementViewHolder<*>, position: Int) {
		// This cast is unchecked, so binding works only if the visitor pairs each item with a
		// holder of that item's own element type.
		@Suppress("unchecked_cast")
		holder as ElementViewHolder<Any>
		holder.bind(items[position], context)
	}

	override fun getItemCount() = items.size

	override fun getItemViewType(position: Int): Int {
		return items[position].accept(visitor)
	}

	fun updateOffers(offersList: List<SectionVisitable>) {
		this.items = offersList
		// Every row is rebound with no diffing.
		notifyDataSetChanged()
	}

	// The view type is the layout resource id of the item.
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder<*> {
		val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
		return visitor.createViewHolder(view, viewType)
	}

}
