/*
 * Holder for single transaction rows. It shows the spent amount and a saved amount, and switches
 * the saved label, text and size when nothing was saved.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryItem

class HistoryItemViewHolder(view: View) : ElementViewHolder<HistoryItem>(view) {

    private val spentText: TextView = view.findViewById(R.id.history_spent_value)
    private val savedValueText: TextView = view.findViewById(R.id.history_saved_value)
    private val savedLabelText: TextView = view.findViewById(R.id.history_saved_label)
    /**
     * Uses exact equality with 0.0, so a small nonzero saving such as 0.001 still takes the
     * formatted branch.
     */
    private var emptyAmount = 0.0

    companion object {
        fun viewType(): Int = R.layout.history_item
    }

    override fun bind(element: HistoryItem, context: Context) {
        // Formats spentValue with MoneyFormatter and places it into the rewards_spent_value
        // template.
        spentText.text = context.getString(R.string.rewards_spent_value, MoneyFormatter.format(element.spentValue))
        bindSaved(element.savedValue)
    }

    private fun bindSaved(savedAmount: Double) {
        // Both branches set the label, value and text size because recycled views keep their
        // previous row's state. Setting them in only one branch would leak styling between rows.
        // The size is given in pixels from a dimension resource.
        if (savedAmount == emptyAmount) {
            // Reads resources through the holder's own view context rather than the context passed
            // to bind.
            savedLabelText.text = getView().context.getString(R.string.rewards_saved_label_for_empty_value_placeholder)
            savedValueText.text = getView().context.getString(R.string.rewards_saved_value_for_empty_value_placeholder)
            savedValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getView().context.resources.getDimension(R.dimen.material_typography_body4))
        } else {
            savedLabelText.text = getView().context.getString(R.string.rewards_saved_label)
            savedValueText.text = getView().context.getString(R.string.rewards_saved_value, MoneyFormatter.format(savedAmount))
            savedValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getView().context.resources.getDimension(R.dimen.material_typography_title))
        }
    }
}
