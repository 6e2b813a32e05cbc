/*
 * Shows a list of receipts in which a null entry becomes a "load more" row with a progress bar and
 * a non-null entry becomes a row showing a date and an amount. getItemViewType picks the row type
 * from whether the entry is null, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Every holder derives from ClickableViewHolder, which sends the
 * tapped row's paydiantReferenceId and its position to itemClickListener. The adapter reads
 * receiptSummaries by index at each call.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter
import com.bp.mobile.bpme.walletlibrary.LayoutRes
import com.bp.mobile.bpme.walletlibrary.StringResources
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds

class ReceiptSummaryAdapter(private val context: Context,
                            private val receiptSummaries: List<TransactionReceipt?>) : RecyclerView.Adapter<ReceiptSummaryAdapter.ClickableViewHolder>() {

    companion object {
        private const val PAST_PURCHASE_ITEM = 1
        // A null entry in the list stands for the "load more" indicator row
        private const val LOAD_MORE_ITEM = 0
    }

    /**
     * Called with the row's reference id (null for load-more rows) and its adapter position; while
     * it is null, taps do nothing.
     */
    var itemClickListener: ((String?, Int) -> Unit)? = null
        get() = field
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return receiptSummaries.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [r1, r2, null] gives the types 1, 1, 0, so the last row becomes
        // the loading indicator.
        return if (receiptSummaries[position] != null) PAST_PURCHASE_ITEM else LOAD_MORE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClickableViewHolder {
        return when (viewType) {
            LOAD_MORE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.load_more_items_indicator, parent, false)
                LoadMoreViewHolder(view)
            }
            PAST_PURCHASE_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutRes.past_purchases_list_row, parent, false)
                PastPurchaseViewHolder(view)
            }
            else -> throw Exception("Unknown past purchases item type")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(clickableViewHolder: ClickableViewHolder, position: Int) {
        when (clickableViewHolder) {
            is PastPurchaseViewHolder -> {
                // This holder type is created only for non-null entries, but if the entry is null
                // the row is left unbound.
                val summary = receiptSummaries[position] ?: return
                val formattedDate = DateHelper.formatDateWithRelativeLabel(context, summary.transactionTime)
                // A null result from the date helper shows the "invalid date" string instead.
                clickableViewHolder.dateTextView.text = formattedDate ?: context.resources.getString(StringResources.wallet_account_invalid_date)

                // The total is turned into a string before formatting, and the result is then
                // paired with currencyCode to add the currency symbol.
                val value = MoneyFormatter.formatAmount(summary.totalAmount.toString(), 2)
                clickableViewHolder.amountTextView.text = CurrencyUtils.formatWithSymbol(value, summary.currencyCode)
            }
            is LoadMoreViewHolder -> if (receiptSummaries.size == 1 && receiptSummaries[0] == null) {
                // The spinner is hidden only when the whole list is a single null entry: [null]
                // gives GONE, and [r1, null] gives VISIBLE.
                clickableViewHolder.progressBar.visibility = View.GONE
            } else {
                clickableViewHolder.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps an adapter position to its entry. It returns null for load-more rows and throws if the
     * position is outside the list.
     */
    private fun Int.getSummary(): TransactionReceipt? {
        return receiptSummaries[this]
    }

    open inner class ClickableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                val position = adapterPosition
                // NO_POSITION means the holder no longer matches a list position, so the tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener?.invoke(position.getSummary()?.paydiantReferenceId, position)
            }
        }
    }

    inner class PastPurchaseViewHolder(view: View) : ClickableViewHolder(view) {
        val dateTextView: TextView = view.findViewById(WalletResourceIds.date_text_view)
        val amountTextView: TextView = view.findViewById(WalletResourceIds.amount_text_view)
    }

    inner class LoadMoreViewHolder(itemView: View) : ClickableViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(WalletResourceIds.load_indicator_progress)
    }
}
