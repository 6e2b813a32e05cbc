package com.bp.mobile.bpme.commonlibrary.utils

/**
 * Dates as the analytics events and the rewards screens carry them (the work is DateHelper's).
 */
object DateUtil {

    @JvmStatic
    fun getCurrentDateForFirebase(): String = DateHelper.currentFormattedDateTime()

    /** The date in the new pattern; "" when it can't be read. */
    @JvmStatic
    fun getFormattedDate(date: String?, currentFormat: String, newFormat: String): String =
        DateHelper.parseAndFormatEnglish(date, currentFormat, newFormat) ?: ""

    /** The day after the date (today when it can't be read). */
    @JvmStatic
    fun addOneDayToEndDate(date: String?, currentFormat: String, newFormat: String): String =
        DateHelper.formatNextDay(date, currentFormat, newFormat)

    /** The last day of the month after the date (now when it can't be read). */
    @JvmStatic
    fun getNextMonthEndDate(date: String?, currentFormat: String, newFormat: String): String =
        DateHelper.formatDateOrNow(date, currentFormat, newFormat)

    @JvmStatic
    fun formatDateOrNow(date: String?, currentFormat: String, newFormat: String): String =
        DateHelper.formatDateOrNow(date, currentFormat, newFormat)
}
