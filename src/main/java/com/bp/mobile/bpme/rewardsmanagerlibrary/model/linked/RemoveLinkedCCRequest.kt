/*
 * Wraps a non-null LinkedCardRequestBody under a ReadField key equal to the class name.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.ReadField

data class RemoveLinkedCCRequest(
    @field:ReadField(read = "RemoveLinkedCCRequest")
    val linkedCardRequestBody: LinkedCardRequestBody
)
