package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiName

/**
 * errorCode and errorDescription default to null; enrolledPartner is nullable but must always be
 * passed.
 */
data class LoyaltyCardProvisionedResponseDetails (
    @ApiName(read = "responseStatus")
    val responseStatus: Boolean,

    @ApiName(read = "enrolledPartner")
    val enrolledPartner: String?,

    @ApiName(read = "errorCode")
    val errorCode: String? = null,

    @ApiName(read = "errorDescription")
    val errorDescription: String? = null
)
