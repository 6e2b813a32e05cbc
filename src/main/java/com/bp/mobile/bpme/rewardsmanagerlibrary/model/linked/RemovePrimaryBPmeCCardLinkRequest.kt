/*
 * Wraps a LinkedCardRequestBody as the single, non-null payload of a request to remove a primary
 * card link.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.getOrganizationId

data class RemovePrimaryBPmeCCardLinkRequest(
    @getOrganizationId(read = "RemovePrimaryBPmeCCardLinkRequest")
    val linkedCardRequestBody: LinkedCardRequestBody
)
