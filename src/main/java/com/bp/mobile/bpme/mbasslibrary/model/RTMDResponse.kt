/*
 * Wraps one optional RetrieveMobileTransactionMetadataRequest, null by default, whose field
 * annotation carries that same name as a string.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import o.getOrganizationId

data class RTMDResponse(
    @field:getOrganizationId(read = "RetrieveMobileTransactionMetadataRequest")
    val retrieveMobileTransactionMetadataRequest: RetrieveMobileTransactionMetadataRequest? = null
)
