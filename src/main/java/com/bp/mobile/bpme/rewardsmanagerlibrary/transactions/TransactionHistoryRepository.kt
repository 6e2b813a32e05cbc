/*
 * Fetches transaction history from the network and, as a side effect, writes each received list
 * into an in-memory cache. Callers always get the network stream, and clearCache empties the
 * cache.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactions

import com.bp.mobile.bpme.rewardsmanagerlibrary.data.TransactionHistoryCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.data.TransactionHistoryService as TransactionHistoryNetworkSource
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import io.reactivex.Observable
import io.reactivex.functions.Consumer

internal object TransactionHistoryRepository {

    private val memoryCache = TransactionHistoryCache()

    private val networkSource = TransactionHistoryNetworkSource()

    // Stores every transaction list received from the network in the memory cache
    private object CacheWriter : Consumer<List<Transaction>> {
        override fun accept(transactions: List<Transaction>) {
            memoryCache.setValue(transactions)
        }
    }

    /**
     * doOnNext stores each list before it reaches the subscriber, and only while something is
     * subscribed, so an unsubscribed call caches nothing.
     */
    private fun getTransactionHistoryFromNetwork(request: TransactionHistoryRequest) =
            networkSource.fetchTransactionHistory(request)
                .doOnNext(CacheWriter)

    fun getTransactionHistory(transactionHistoryRequest: TransactionHistoryRequest): Observable<List<Transaction>> {
        return getTransactionHistoryFromNetwork(transactionHistoryRequest)
    }

    /**
     * Only clears the cache; getTransactionHistory never reads it.
     */
    fun clearCache() {
        memoryCache.clear()
    }
}
