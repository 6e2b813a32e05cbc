/*
 * Renders a mixed history list using a visitor. Each item's accept(visitor) returns a view type
 * that is also a layout resource id. onCreateViewHolder inflates that layout and asks the visitor
 * to build the matching holder. onBindViewHolder then hands the item to that holder.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListViewHolderVisitor

class HistoryAdapter(
        private val context: Context,
        listElements: List<ListItemVisitable>,
        private val visitor: ListViewHolderVisitor) :
        RecyclerView.Adapter<ElementViewHolder<*>>() {

    private var items: List<ListItemVisitable> = listElements

    override fun onBindViewHolder(holder: ElementViewHolder<*>, position: Int) {
        // This unchecked cast relies on the visitor pairing each item type with its holder. A
        // mismatch fails with ClassCastException inside bind.
        @Suppress("UNCHECKED_CAST")
        (holder as ElementViewHolder<Any>).bind(items[position], context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value is used both as the view type and as the layout resource to inflate.
        return items[position].accept(visitor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder<*> {
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return visitor.createViewHolder(view, viewType)
    }

    fun setItems(offersList: List<ListItemVisitable>) {
        // Replaces the list reference as a whole. notifyDataSetChanged makes every visible row
        // rebind.
        this.items = offersList
        notifyDataSetChanged()
    }

}
