package com.bp.mobile.bpme.commonlibrary.api.model

import o.JsonName

data class BpruCustomerEnrollmentResponse(
    @JsonName(read = "message")
    val message: String?,
    @JsonName(read = "success")
    var success: Boolean,
    @JsonName(read = "errorCode")
    val errorCode: Int?,
    @JsonName(read = "data")
    val errorData: BpruErrorData?
)
