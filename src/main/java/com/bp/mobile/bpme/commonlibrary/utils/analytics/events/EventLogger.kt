package com.bp.mobile.bpme.commonlibrary.utils.analytics.events

/**
 * Shared helpers of the analytics events.
 */
object EventLogger {

    /** Events always carry a user id; one not known yet is sent as "unknown". */
    @JvmStatic
    fun handleEmptyUserId(userId: String?): String = if (userId.isNullOrEmpty()) "unknown" else userId
}
