package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import o.ReadField

/**
 * All three properties are non-null and have no defaults, so each must be supplied when built.
 */
data class IDmeVerificationResponse(
    @field:ReadField(read = "attributes")
    var attributes: List<Attribute>,
    @field:ReadField(read = "status")
    var status: List<Status>,
    @field:ReadField(read = "transaction")
    var transaction: Transaction
)
