/*
 * Enrollment request body; Gson writes employeeId under the JSON key customerId.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class BpruCustomerEnrollmentRequest(
    @SerializedName("customerId")
    val employeeId: String?,
    @SerializedName("lastName")
    val lastName: String?
)
