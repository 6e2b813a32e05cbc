/*
 * Holds a mutable status flag plus an error code and description; built with no arguments, they
 * start as false and two empty strings.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import o.getOrganizationId

data class ResponseDetails(
    @getOrganizationId(read = "responseStatus")
    var responseStatus: Boolean = false,
    @getOrganizationId(read = "errorCode")
    var errorCode: String = "",
    @getOrganizationId(read = "errorDescription")
    var errorDescription: String = ""
)
