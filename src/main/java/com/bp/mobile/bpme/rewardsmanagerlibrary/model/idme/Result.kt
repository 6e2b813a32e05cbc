package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import o.ReadField

/**
 * verified is a plain Boolean, so it cannot hold an unknown state apart from false.
 */
data class Result(
    @field:ReadField(read = "codes")
    var codes: List<String>,
    @field:ReadField(read = "group")
    var group: String,
    @field:ReadField(read = "verified")
    var verified: Boolean
)
