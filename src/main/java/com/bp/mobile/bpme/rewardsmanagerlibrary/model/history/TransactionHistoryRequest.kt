/*
 * Wraps a HistoryRequestBody so Gson places it under the GetTransactionHistoryRequest JSON key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import com.google.gson.annotations.SerializedName

data class TransactionHistoryRequest(

    @field: SerializedName(value = "GetTransactionHistoryRequest")
    val historyRequestBody: HistoryRequestBody,

    )
