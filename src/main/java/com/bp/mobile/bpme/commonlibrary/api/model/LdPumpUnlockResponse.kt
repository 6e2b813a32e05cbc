/*
 * Holds pump-unlock settings that Gson reads from hyphenated JSON keys.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, maxAttempts stays null and isLockingEnabled stays false.
 */
data class LdPumpUnlockResponse(
    @SerializedName("max-attempts")
    var maxAttempts: Int? = null,
    @SerializedName("functionality-enabled")
    var isLockingEnabled: Boolean = false) : Serializable
