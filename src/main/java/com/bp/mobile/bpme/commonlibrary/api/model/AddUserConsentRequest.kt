package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * The list defaults to null, not empty, so readers must handle both.
 */
data class AddUserConsentRequest(
    @Read(read= "reqData")
     var consentRequestData: List<ConsentRequestData>? = null)
