/*
 * Reply wrapper with a nullable, reassignable ResponseDetails, tagged ReadField with the class
 * name as its key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.ReadField

data class RemoveLinkedCCResponse(
    @field:ReadField(read = "RemoveLinkedCCResponse")
    var responseDetails: ResponseDetails?
)
