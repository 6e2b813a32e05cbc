package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import o.ReadField

/**
 * Both handle and name are non-null strings with no default, so each must be supplied.
 */
data class Subgroup(
    @field:ReadField(read = "handle")
    var handle: String,
    @field:ReadField(read = "name")
    var name: String
)
