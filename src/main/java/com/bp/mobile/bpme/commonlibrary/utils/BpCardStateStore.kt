/*
 * Reads the active card type from a stored long preference, giving null when the value is unset or
 * matches no card code.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context

object BpCardStateStore {
    fun getActiveBpCardType(context: Context): BpCardType? {
        // The -1 fallback marks an unset value; a stored 2, for example, resolves to BP_VISA.
        return PreferenceHelper.readLong(
            context,
            "active_bp_card_state",
            -1L
        ).takeIf { it != -1L }?.let { activeCardStateCode ->
            BpCardType.values().find { it.code == activeCardStateCode.toInt() }
        }
    }
}
