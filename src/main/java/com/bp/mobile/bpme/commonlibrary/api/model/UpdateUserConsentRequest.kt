package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * The consent list is mutable and nullable, and stays null until entries are supplied.
 */
data class UpdateUserConsentRequest(
        @ApiField(read = "reqData") var consentRequestData: MutableList<RequestDataUpdate>? = null
)
