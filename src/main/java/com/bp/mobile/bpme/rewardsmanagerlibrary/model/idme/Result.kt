/*
 * Entry of Transaction.results giving a group's verified flag and its list of reported code
 * strings.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class Result(
    @field:SerializedName("codes")
    var codes: List<String>,
    @field:SerializedName("group")
    var group: String,
    @field:SerializedName("verified")
    var verified: Boolean
)
