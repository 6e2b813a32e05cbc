/*
 * Request wrapper holding a nullable SfID, tagged ReadField with the class name as its key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfID
import o.ReadField

data class GetLinkedCardsRequest(
    @field:ReadField(read = "GetLinkedCardsRequest")
    var sfID: SfID?
)
