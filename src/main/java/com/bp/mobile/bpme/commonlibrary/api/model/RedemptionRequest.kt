package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * Every property is required and non-null; each ApiField name repeats its property name.
 */
data class RedemptionRequest(
    @ApiField(read = "accept") val accept: Boolean,
    @ApiField(read = "offerId") val offerId: String,
    @ApiField(read = "sfId") val sfId: String,
    @ApiField(read = "transactionId") val transactionId: String
)
