/*
 * Models a transaction history response: an error code and description, a responseStatus flag held
 * in status, and a list of Transaction entries.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so callers must check each before use.
 */
data class Transactions(

    @field: SerializedName(value = "errorCode")
    var errorCode: String? = null,

    @field: SerializedName(value = "errorDescription")
    var errorDescription: String? = null,

    @field: SerializedName(value = "responseStatus")
    var status: Boolean? = null,

    @field: SerializedName(value = "transactions")
    var transactions: List<Transaction>? = null

)
