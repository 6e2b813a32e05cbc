package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * Error fields may be null, while responseStatus is always a non-null Boolean.
 */
data class RedemptionResponse(
    @ApiField(read = "errorCode") val errorCode: String?,
    @ApiField(read = "errorDescription") val errorDescription: String?,
    @ApiField(read = "responseStatus") val responseStatus: Boolean
)
