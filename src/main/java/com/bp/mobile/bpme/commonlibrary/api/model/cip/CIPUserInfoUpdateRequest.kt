package com.bp.mobile.bpme.commonlibrary.api.model.cip

import o.ResponseField

/**
 * The payload is nested under the "reqData" key and is non-null.
 */
data class CIPUserInfoUpdateRequest(
    @ResponseField(read = "reqData") val userInfoUpdateRequest: CIPUserInfoRequest
)
