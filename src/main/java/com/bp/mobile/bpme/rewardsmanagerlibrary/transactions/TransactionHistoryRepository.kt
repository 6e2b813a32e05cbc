package com.bp.mobile.bpme.rewardsmanagerlibrary.transactions

import com.bp.mobile.bpme.rewardsmanagerlibrary.data.TransactionHistoryCache
import com.bp.mobile.bpme.rewardsmanagerlibrary.datasource.TransactionHistoryNetworkSource
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import f.a.k_2
import f.a.x.f_2

/**
 * Single shared instance, so there is one memory cache per process and clearCache affects every
 * caller.
 */
internal object TransactionHistoryRepository {

    private val memoryCache = TransactionHistoryCache()

    private val networkSource = TransactionHistoryNetworkSource()

    // Stores every transaction list received from the network in the memory cache
    private object CacheWriter : f_2<List<Transaction>> {
        override fun accept(transactions: List<Transaction>) {
            memoryCache.cacheInMemory(transactions)
        }
    }

    /**
     * Every list this call yields is handed to CacheWriter, which stores it in the memory cache.
     */
    private fun getTransactionHistoryFromNetwork(request: TransactionHistoryRequest) =
            networkSource.fetchTransactionHistory(request)
                .b(CacheWriter)

    /**
     * This always goes to the network; the memory cache is never read here.
     */
    fun getTransactionHistory(transactionHistoryRequest: TransactionHistoryRequest): k_2<List<Transaction>> {
        return getTransactionHistoryFromNetwork(transactionHistoryRequest)
    }

    fun clearCache() {
        memoryCache.clear()
    }
}
