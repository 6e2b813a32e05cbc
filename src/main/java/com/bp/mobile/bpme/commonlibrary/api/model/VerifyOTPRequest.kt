package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Request object for verify OTP request.
 */
data class VerifyOTPRequest(
    val method: String? = null,
    val onetimePassword: String? = null,
    val sessionId: String? = null
)
