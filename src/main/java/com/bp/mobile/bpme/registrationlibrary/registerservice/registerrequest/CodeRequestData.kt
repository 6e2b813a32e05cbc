/*
 * Envelope that nests a CodeRegisterRequest under one reqData field.
 */
package com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest

data class CodeRequestData(
    val reqData: CodeRegisterRequest
)
