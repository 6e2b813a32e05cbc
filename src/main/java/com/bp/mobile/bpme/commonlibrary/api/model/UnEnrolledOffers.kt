package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

/**
 * Both fields are non-null, so every offer entry names an offer and a partner.
 */
data class UnEnrolledOffers(
    @ApiField(read = "offer")
    val offer : String,
    @ApiField(read = "partner")
    val partner: String

)
