/*
 * Request body for pre-authorization; the additional info list defaults to a new empty list.
 */
package com.bp.mobile.bpme.payment

data class PreAuthorizeRequest(
    val additionalProcessInfo: List<AdditionalInfo> = ArrayList()
)
