/*
 * Loads the transaction history for the user id read from the id token, keeps the COPG
 * transactions and turns a list of them into rows for the history screen. loadHistory builds the
 * request and returns the repository stream. The presenter passes each emitted list to
 * toHistoryItems. That method sorts by date, groups by date string and adds a header and one item
 * per transaction for each group, with a footer between groups.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.FooterItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryHeader
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.items.HistoryItem
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactions.TransactionHistoryRepository
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Locale

class HistoryInteractorImpl(private val context: Context) :
    HistoryInteractor {

    companion object


    // Orders transactions by activity date, newest first
    class ActivityDateComparator : Comparator<Transaction> {
        /**
         * Builds new formatters and parses both dates on every call, so both activityDate values
         * must be non-null and parse as MM/dd/yyyy or this throws. sortByActivityDate drops any
         * that don't before sorting. The arguments are swapped, so a later o2 gives a positive
         * result and o1 sorts after it.
         */
        override fun compare(o1: Transaction, o2: Transaction): Int {
            val dateFormatTemp = "MM/dd/yyyy"
            return compareValues(
                SimpleDateFormat(
                    dateFormatTemp,
                    Locale.ROOT
                ).parse(o2.activityDate!!).time, SimpleDateFormat(
                    dateFormatTemp,
                    Locale.ROOT
                ).parse(o1.activityDate!!).time
            )
        }
    }

    // Lets a history list through only when every transaction is in COPG
    private fun byCurrency(): (List<Transaction>) -> Boolean = { t -> t.all { it.currency == "COPG" } }

    /**
     * Keeps only the COPG transactions of each list, so every list is emitted; an empty list
     * passes through as it is.
     */
    override fun loadHistory(): Observable<List<Transaction>> {
        val userId = IdTokenReader.getUserId(context)
        val request = TransactionHistoryRequest(SfIdRequest(userId))
        val dataSource1 = TransactionHistoryRepository.getTransactionHistory(request)
        // Wrapping each transaction in a one-element list makes byCurrency test only that
        // transaction's currency.
        return dataSource1.map { t -> t.filter { byCurrency()(listOf(it)) } }
    }

    /**
     * A null list is treated as empty. Transactions whose date is null, empty or fails to parse
     * are dropped, since a parse exception becomes null and fails the check, so
     * ActivityDateComparator never sees them.
     */
    private fun sortByActivityDate(transactions: List<Transaction>?) =
        transactions.orEmpty().filter{ !it.activityDate.isNullOrEmpty() }.filter{ try{SimpleDateFormat("MM/dd/yyyy", Locale.ROOT).parse(it.activityDate!!) != null}catch (e:Exception){null}!=null}.sortedWith(ActivityDateComparator())

    /**
     * groupBy keeps keys in first-seen order, so groups come out newest date first and each group
     * keeps its sorted order; the keys are the raw date strings.
     */
    fun groupByDate(transactions: List<Transaction>?) = sortByActivityDate(transactions).groupBy{it.activityDate!!}

    private fun toSummaryItems(summaries: List<Transaction>) =
        summaries.map { summary ->
            HistoryItem(
                summary.total,
                summary.totalSaved
            )
        }

    private fun createHeader(date: String) = HistoryHeader(date)

    private fun createDivider() = FooterItem()

    /**
     * For example, two transactions on date A and one on an older date B give Header A, Item,
     * Item, Footer, Header B, Item.
     */
    override fun toHistoryItems(transactions: List<Transaction>): List<ListItemVisitable> {
        val historyItemsByDate = groupByDate(transactions)
        return if (!historyItemsByDate.isNullOrEmpty()) {
            val historyDivedItems = arrayListOf<ListItemVisitable>()

            val iterator = historyItemsByDate.entries.iterator()
            while (iterator.hasNext()) {
                val history = iterator.next()
                val date = history.key
                val summary = history.value
                // Read after next() has taken this entry, so it is true only for the final group,
                // whose footer is left out.
                val isLastItem = !iterator.hasNext()
                if (summary.isNotEmpty()) {
                    historyDivedItems.add(createHeader(date))
                    historyDivedItems.addAll(toSummaryItems(summary))
                    // add footer when not last item
                    if (!isLastItem) historyDivedItems.add(createDivider())
                }
            }
            historyDivedItems
        } else emptyList()
    }
}
