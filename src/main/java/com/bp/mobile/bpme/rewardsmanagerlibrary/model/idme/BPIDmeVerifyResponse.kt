package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

/**
 * Model class for the verification response from the server
 * Verified = true if the verification was success
 * Error = to store any error that comes during verification
 */
data class BPIDmeVerifyResponse(
    val verified: Boolean = false,
    val error: Error? = null
)
