package com.bp.mobile.bpme.commonlibrary.api.model

import o.JsonName

/**
 * Property employeeId carries the "customerId" name given in its annotation.
 */
data class BpruCustomerEnrollmentRequest(
    @JsonName(read = "customerId")
    val employeeId: String?,
    @JsonName(read = "lastName")
    val lastName: String?
)
