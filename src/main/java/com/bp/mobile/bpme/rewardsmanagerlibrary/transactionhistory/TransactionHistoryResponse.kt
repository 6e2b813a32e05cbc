/*
 * Top-level transaction-history reply; Gson parses the GetTransactionHistoryResponse object into
 * Transactions, which stays null when absent.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory

import com.google.gson.annotations.SerializedName

data class TransactionHistoryResponse(
    @SerializedName("GetTransactionHistoryResponse")
    var transactionHistoryResponse: Transactions? = null
)
