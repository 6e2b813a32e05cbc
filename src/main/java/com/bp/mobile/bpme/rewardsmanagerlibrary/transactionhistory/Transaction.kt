/*
 * Holds one transaction-history entry read by Gson; activityDate may be null, while totalSaved,
 * total and currency are declared non-null.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("activityDate")
    var activityDate: String? = null,
    @SerializedName("totalSaved")
    var totalSaved: Double,
    @SerializedName("total")
    var total: Double,
    @SerializedName("currency")
    val currency: String
)
