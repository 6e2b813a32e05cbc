/*
 * Gson model of a verification reply, holding attribute and status lists plus one transaction that
 * carries the per-group results.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class IDmeVerificationResponse(
    @field:SerializedName("attributes")
    var attributes: List<Attribute>,
    @field:SerializedName("status")
    var status: List<Status>,
    @field:SerializedName("transaction")
    var transaction: Transaction
)
