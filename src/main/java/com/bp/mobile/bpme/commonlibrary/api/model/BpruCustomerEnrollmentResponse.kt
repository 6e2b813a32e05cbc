/*
 * Enrollment reply; Gson reads the JSON "data" object into errorData, and only success is
 * non-nullable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class BpruCustomerEnrollmentResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("errorCode")
    val errorCode: Int?,
    @SerializedName("data")
    val errorData: BpruErrorData?
)
