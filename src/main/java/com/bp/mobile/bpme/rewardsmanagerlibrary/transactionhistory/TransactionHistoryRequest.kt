/*
 * Gson request body that nests an SfIdRequest under GetTransactionHistoryRequest; as a plain class
 * it gets no generated equals or copy.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import com.google.gson.annotations.SerializedName

class TransactionHistoryRequest(
    @SerializedName("GetTransactionHistoryRequest")
    var sfID: SfIdRequest?
)
