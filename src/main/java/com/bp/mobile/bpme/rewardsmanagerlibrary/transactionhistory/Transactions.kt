/*
 * Holds the body of the transaction-history reply: the error fields and status report the outcome,
 * and every field may be null.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory

import com.google.gson.annotations.SerializedName

data class Transactions(
    @SerializedName("errorCode")
    var errorCode: String? = null,
    @SerializedName("errorDescription")
    var errorDescription: String? = null,
    @SerializedName("responseStatus")
    var status: Boolean? = null,
    @SerializedName("transactions")
    var transactions: List<Transaction>? = null
)
