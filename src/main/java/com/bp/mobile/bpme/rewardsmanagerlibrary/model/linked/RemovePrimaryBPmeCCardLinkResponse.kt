/*
 * Carries a nullable, reassignable ResponseDetails as the result of removing a primary card link.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.getOrganizationId

data class RemovePrimaryBPmeCCardLinkResponse(
    @getOrganizationId(read = "RemovePrimaryBPmeCCardLinkResponse")
    var responseDetails: ResponseDetails?
)
