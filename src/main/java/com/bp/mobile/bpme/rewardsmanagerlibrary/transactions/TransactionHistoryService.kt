package com.bp.mobile.bpme.rewardsmanagerlibrary.transactions

import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryResponse
import f.a.k_2
import retrofit2.x.m

/**
 * Kept internal, so only code inside this module can call this interface directly.
 */
internal interface TransactionHistoryService {
    @m("transactionhistory")
    fun getTransactionHistory(@retrofit2.x.a_2 request: TransactionHistoryRequest): k_2<TransactionHistoryResponse>
}
