package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.google.gson.annotations.SerializedName

/**
 * One error of a consent create or update answer; the status code "DUPLICATE_VALUE" still counts
 * as success.
 */
data class CIPCreateOrUpdateError(
    @SerializedName("statusCode") var statusCode: String? = null,
    @SerializedName("message") var message: String? = null
)
