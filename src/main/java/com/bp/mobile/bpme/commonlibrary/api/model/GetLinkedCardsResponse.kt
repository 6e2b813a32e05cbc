package com.bp.mobile.bpme.commonlibrary.api.model

import o.getOrganizationId

/**
 * linkedCardList is nullable, so callers must handle a response without it.
 */
data class GetLinkedCardsResponse(
    @field:getOrganizationId(read = "GetLinkedCardsResponse")
    var linkedCardList: LinkedCards?
)
