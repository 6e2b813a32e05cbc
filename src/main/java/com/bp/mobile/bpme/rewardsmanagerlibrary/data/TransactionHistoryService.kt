/*
 * Fetches transaction history and turns each response into a plain Transaction list, mapping a
 * failed status or a no-records reply to an empty list instead of an error.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.api.ApiClientFactory
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactions.TransactionHistoryService as TransactionHistoryApi
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import io.reactivex.Observable

internal class TransactionHistoryService {
    /**
     * There are three outcomes. If status is true with any other error code, the response's
     * transactions are returned. If status is true with the no-records code, an empty list is
     * returned. If status is false or missing, an empty list is also returned, so callers cannot
     * tell a failed lookup from an empty history.
     */
    fun fetchTransactionHistory(transactionHistoryRequest: TransactionHistoryRequest): Observable<List<Transaction>> {
        return ApiClientFactory.createService(
            TransactionHistoryApi::class.java,
            "https://rewards-api.example/loyality-xapi/v1/"
        )
            .getTransactionHistory(transactionHistoryRequest)
            .flatMap { transactionHistoryResponse ->
                var list: List<Transaction>? = null

                // For NO_RECORED_FOUND case we return empty list instead of null.
                if (transactionHistoryResponse.transactionHistoryResponse?.status == true) {
                    if (transactionHistoryResponse.transactionHistoryResponse?.errorCode == "NO_RECORED_FOUND") {
                        list = emptyList<Transaction>()
                    } else {
                        list = transactionHistoryResponse.transactionHistoryResponse?.transactions
                    }
                } else {
                    // Reached when status is false or null, since the check above compares against
                    // true.
                    list = emptyList<Transaction>()
                }
                Observable.just<List<Transaction>>(list)
            }
    }

    companion object
}
