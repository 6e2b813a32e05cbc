/*
 * Holds a nullable error code read from the JSON key "code".
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class BpruErrorData(
    @SerializedName("code")
    val code: String?
)
