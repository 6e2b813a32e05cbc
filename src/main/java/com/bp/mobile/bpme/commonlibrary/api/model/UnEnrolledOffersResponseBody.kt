package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * The read key is spelled unenrolledOffersResponse, which differs in casing from the property
 * name.
 */
data class UnEnrolledOffersResponseBody(
    @ApiField(read = "unenrolledOffersResponse")
    val unEnrolledOffersResponse: UnEnrolledOffersResponse
)
