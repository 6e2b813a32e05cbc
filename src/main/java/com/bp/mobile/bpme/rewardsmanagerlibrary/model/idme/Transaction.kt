/*
 * Transaction part of IDmeVerificationResponse, with policy and reference strings plus the list of
 * Result entries, one per group.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class Transaction(
    @field:SerializedName("policy")
    var policy: String,
    @field:SerializedName("reference")
    var reference: String,
    @field:SerializedName("results")
    var results: List<Result>
)
