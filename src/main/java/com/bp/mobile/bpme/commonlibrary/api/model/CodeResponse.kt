package com.bp.mobile.bpme.commonlibrary.api.model

/*
 * Class Code Response
 *
 * Code Response Model
 */
data class CodeResponse(
    val access_token: String,
    val refresh_token: String
)
