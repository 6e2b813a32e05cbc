package com.bp.mobile.bpme.commonlibrary.api.model.cip

import o.ResponseField

/**
 * Either update may be null, so check each one separately.
 */
data class CIPCustomerIdentityResponse(
    @ResponseField(read = "phoneNumberUpdate") val phoneNumberUpdate: CIPCustomerIdentityResponseBody?,
    @ResponseField(read = "emailUpdate") val emailUpdate: CIPCustomerIdentityResponseBody?
)
