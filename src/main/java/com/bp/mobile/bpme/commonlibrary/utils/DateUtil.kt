package com.bp.mobile.bpme.commonlibrary.utils

/**
 * Dates as the analytics events carry them.
 */
object DateUtil {

    @JvmStatic
    fun getCurrentDateForFirebase(): String = DateHelper.currentFormattedDateTime()
}
