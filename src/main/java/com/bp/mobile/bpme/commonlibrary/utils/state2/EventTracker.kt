/*
 * Exposes error and event logging calls, each taking an optional message.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2

object EventTracker {
    fun logError(message: String?) {
    }

    fun logEvent(message: String?) {
    }
}
