/*
 * Wraps a CIPUserInfoRequest under the JSON key reqData.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.google.gson.annotations.SerializedName

data class CIPUserInfoUpdateRequest(
    @SerializedName("reqData") val userInfoUpdateRequest: CIPUserInfoRequest
)
