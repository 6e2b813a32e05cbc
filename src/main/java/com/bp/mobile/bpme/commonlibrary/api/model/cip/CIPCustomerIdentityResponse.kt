/*
 * Pairs the phoneNumberUpdate and emailUpdate result bodies of a reply; either may be null.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.google.gson.annotations.SerializedName

data class CIPCustomerIdentityResponse(
    @SerializedName("phoneNumberUpdate") val phoneNumberUpdate: CIPCustomerIdentityResponseBody?,
    @SerializedName("emailUpdate") val emailUpdate: CIPCustomerIdentityResponseBody?
)
