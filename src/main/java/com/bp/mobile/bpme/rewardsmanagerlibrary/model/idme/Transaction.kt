package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import o.ReadField

/**
 * Each Result in results carries its own group, codes and verified flag.
 */
data class Transaction(
    @field:ReadField(read = "policy")
    var policy: String,
    @field:ReadField(read = "reference")
    var reference: String,
    @field:ReadField(read = "results")
    var results: List<Result>
)
