package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable
import o.ApiField

/**
 * Keys are hyphenated; isLockingEnabled reads functionality-enabled and defaults to false.
 */
data class LdPumpUnlockResponse(
    @ApiField(read = "max-attempts")
    var maxAttempts: Int? = null,
    @ApiField(read = "functionality-enabled")
    var isLockingEnabled: Boolean = false) : Serializable
