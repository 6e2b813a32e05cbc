/*
 * Envelope nesting a RegisterRequest under reqData, with data-class value equality.
 */
package com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest

data class RequestData(
    val reqData: RegisterRequest
)
