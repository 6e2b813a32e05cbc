/*
 * Reply wrapper whose nullable ResponseDetails field is tagged ReadField, using the class name as
 * its key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.ReadField

data class CreatePrimaryBPmeCCardLinkResponse(
    @field:ReadField(read = "CreatePrimaryBPmeCCardLinkResponse")
    val responseDetails: ResponseDetails?
)
