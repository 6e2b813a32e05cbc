/*
 * Static date and time helpers built on SimpleDateFormat and Calendar, using the default locale
 * and time zone unless a method sets otherwise. Parsing helpers either return null or fall back to
 * a fixed date instead of throwing. The billing-date helpers parse a string, shift the Calendar
 * and format it again. formatDateWithRelativeLabel chains parseEnglishDate, formatDate,
 * parseUtcDate and formatDayLabel. Every call builds its own formatter, so no formatter state is
 * shared between calls.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.utils.z0.OpeningStatus;
import android.content.Context;
import android.text.format.DateUtils;

import com.bp.mobile.bpme.commonlibrary.StringResources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unused")
public class DateHelper {
    /**
     * Returns null rather than throwing when formatting fails, for example on an invalid pattern
     * or a null date.
     */
    public static String formatDate(Date date, String formatString) {
        try {
            DateFormat df = new SimpleDateFormat(formatString);
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fields are not zero-padded, so 9:05:07 comes out as "9:5:7".
     */
    private static String currentTimeString() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                calendar.get(Calendar.MINUTE) + ":" +
                calendar.get(Calendar.SECOND);
    }

    /**
     * Compares times of day only. All three values parse with "HH:mm" onto the same epoch day, so
     * date parts cancel out.
     */
    public static OpeningStatus getOpeningStatus(String open, String close) {
        Date openDate = parseDate(open, "HH:mm");
        Date closeDate = parseDate(close, "HH:mm");
        // DateFormat.parse ignores trailing text, so the seconds part of "H:m:s" is dropped. A
        // current time of 21:30:45 becomes 21:30.
        Date currentTime = parseDate(currentTimeString(), "HH:mm");

        Calendar openTime = Calendar.getInstance();
        openTime.setTime(openDate);

        Calendar closeTime = Calendar.getInstance();
        closeTime.setTime(closeDate);

        Calendar now = Calendar.getInstance();
        now.setTime(currentTime);

        // Both bounds are exclusive. With open 08:00, close 22:00 and now 21:30, the difference is
        // 1,800,000 ms, which is under 3,600,000 (one hour), so the result is CLOSING_SOON. At
        // exactly 08:00, or when close is not after open, the result is CLOSED.
        if (now.after(openTime) && now.before(closeTime)) {
            long diffInTime = closeTime.getTimeInMillis() - now.getTimeInMillis();
            if (diffInTime < 0) return OpeningStatus.CLOSED;
            else if (diffInTime < 3600000) return OpeningStatus.CLOSING_SOON;
            else if (diffInTime >= 3600000) return OpeningStatus.OPEN_NOW;
        }

        return OpeningStatus.CLOSED;
    }

    /**
     * DAY_OF_WEEK runs from Sunday=1 to Saturday=7. This remaps it to a Monday-first index, with
     * Monday falling through to 0 and Sunday returning 6.
     */
    public static int getWeekdayIndex() {
        int dayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        switch (dayIndex) {
            case Calendar.TUESDAY:
                return 1;
            case Calendar.WEDNESDAY:
                return 2;
            case Calendar.THURSDAY:
                return 3;
            case Calendar.FRIDAY:
                return 4;
            case Calendar.SATURDAY:
                return 5;
            case Calendar.SUNDAY:
                return 6;
        }
        return 0;
    }

    /**
     * Any failure, including a null input or an unparseable string, yields null instead of an
     * exception.
     */
    public static Long parseDateMillis(String input, String formatString) {
        try {
            DateFormat df = new SimpleDateFormat(formatString);
            Date date = df.parse(input);
            return date.getTime();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Gives local midnight of the current day. All time fields, milliseconds included, are zeroed.
     */
    public static Long getStartOfTodayMillis() {
        Calendar now = Calendar.getInstance();
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        startOfToday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        startOfToday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        return startOfToday.getTimeInMillis();
    }

    /**
     * A ParseException never escapes, but an invalid pattern still throws IllegalArgumentException
     * from the constructor.
     */
    public static Date parseDate(String input, String formatString) {
        // A null input is swapped for a fixed literal. It parses only if formatString accepts it;
        // otherwise the catch fallback below applies.
        if (input == null) {
            input = "01/01/1970" + "/00/00/UTC";
        }
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        try {
            date = sdf.parse(input);
        } catch (ParseException pe) {
            // Calendar months are zero-based, so set(1970, 1, 1) means 1 February 1970, keeping
            // the current time of day.
            Calendar calendar = Calendar.getInstance();
            calendar.set(1970, 1, 1);
            date = calendar.getTime();
        }

        return date;
    }

    /**
     * Reads the input as UTC wall-clock time. Null and failure handling match parseDate.
     */
    public static Date parseUtcDate(String input, String formatString) {
        if (input == null) {
            input = "01/01/1970" + "/00/00/UTC";
        }
        Date date;
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = sdf.parse(input);
            sdf.setTimeZone(TimeZone.getDefault());
        } catch (ParseException pe) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(1970, 1, 1);
            date = calendar.getTime();
        }

        return date;
    }

    /**
     * Locale.ENGLISH lets English month and day names parse whatever the device locale is.
     * Failures propagate to the caller.
     */
    private static Date parseEnglishDate(String input, String formatString) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(formatString, Locale.ENGLISH);
        return formatter.parse(input);
    }

    /**
     * Year of the date in the default time zone.
     */
    static int getYear(final Date date) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(date);
        return localCalendar.get(Calendar.YEAR);
    }

    /**
     * Keeps the parsed calendar day and moves the time to its end. Returns null on any failure.
     */
    public static Long getEndOfDayMillis(String input, String formatString) {
        try {
            DateFormat df = new SimpleDateFormat(formatString);
            Date date = df.parse(input);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            // The millisecond field is set to 59, so the result is 23:59:59.059 local time.
            calendar.set(Calendar.MILLISECOND, 59);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Calendar.MONTH is zero-based, so one is added: January gives 1 and December gives 12.
     */
    static int getMonth(final Date date) {
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(date);
        return 1 + localCalendar.get(Calendar.MONTH);
    }

    /**
     * Same day end as getEndOfDayMillis, 23:59:59.059, but for today.
     */
    public static Long getEndOfTodayMillis() {
        Calendar now = Calendar.getInstance();
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        startOfToday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        startOfToday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        startOfToday.set(Calendar.HOUR_OF_DAY, 23);
        startOfToday.set(Calendar.MINUTE, 59);
        startOfToday.set(Calendar.SECOND, 59);
        startOfToday.set(Calendar.MILLISECOND, 59);
        return startOfToday.getTimeInMillis();
    }

    /**
     * Parses with English names and formats in the default locale. Returns null if either step
     * fails.
     */
    public static String parseAndFormatEnglish(String dateString, String currentFormat, String newFormat) {
        Date date = null;
        try {
            date = parseEnglishDate(dateString, currentFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date != null ? formatDate(date, newFormat) : null;
    }

    /**
     * Reads the input as a UTC instant. The string is parsed in local time, written back
     * unchanged, then reparsed as UTC. On a UTC+2 device, 12:00:00 therefore becomes 14:00 local.
     */
    public static String formatDateWithRelativeLabel(Context context, String dateString) {
        Date date = null;

        try {
            date = parseEnglishDate(dateString, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != date) {
            String currentFormat = "yyyy-MM-dd HH:mm:ss";
            String dateInLocalTimeString = formatDate(date, currentFormat);
            Date dateInLocalTime = parseUtcDate(dateInLocalTimeString, currentFormat);
            return formatDayLabel(context, dateInLocalTime.getTime());
        } else {
            return null;
        }
    }

    /**
     * When dateString is null or unparseable, returns the current time with no day added.
     * Otherwise returns the parsed moment plus one calendar day.
     */
    public static Calendar getNextDayCalendar(String dateString, String inputFormat) {
        Calendar endBillingDate = Calendar.getInstance();

        if (dateString != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
            try {
                endBillingDate.setTime(sdf.parse(dateString));
                endBillingDate.add(Calendar.DATE, 1);
            } catch (ParseException pe) {
            }
        }

        return endBillingDate;
    }

    /**
     * Behaves like parseDateMillis: null on any failure.
     */
    public static Long parseTimestampMillis(String input, String formatString) {
        try {
            DateFormat df = new SimpleDateFormat(formatString);
            Date date = df.parse(input);
            return date.getTime();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Timestamps inside today get the localized "today" label filled with a relative span such as
     * "5 minutes ago". Anything else gets a full date like "March 05, …".
     */
    private static String formatDayLabel(Context context, Long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        startOfToday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        startOfToday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        long startOfTodayMillis = startOfToday.getTimeInMillis();
        // Adds a fixed 86,400,000 ms (24×60×60×1000) rather than moving to the next calendar
        // midnight.
        long startOfTomorrowMillis = startOfTodayMillis + (24 * 60 * 60 * 1000);
        if ((timestamp >= startOfTodayMillis) && (timestamp < startOfTomorrowMillis)) {
            return String.format(java.util.Locale.getDefault(), context.getString(StringResources.account_today_label),
                    DateUtils.getRelativeTimeSpanString(timestamp, now.getTimeInMillis(), DateUtils.MINUTE_IN_MILLIS));
        } else {
            return formatDate(new Date(timestamp), "MMMM dd, yyyy");
        }
    }

    public static String formatDateOrNow(String originalStartBillingDate, String currentFormat, String newFormat) {
        // Moves to the last day of the month after the input. A date anywhere in January gives the
        // last day of February. An unparseable input gives the current time, so it formats as now.
        Calendar startBillingDate = getEndOfMonthCalendar(originalStartBillingDate, currentFormat);
        if (originalStartBillingDate != null) {
            return formatDate(startBillingDate.getTime(), newFormat);
        } else {
            return formatDate(Calendar.getInstance().getTime(), newFormat);
        }
    }

    public static long currentTimeMillis() {
        return java.util.Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Checks if the timestamp is not before today.
     *
     * @param timestamp the timestamp in millis
     * @return true if the timestamp is not before today
     */
    public static boolean isNotBeforeToday(Long timestamp) {
        Long todayMillis = getStartOfTodayMillis();
        // A null timestamp counts as before today and returns false.
        return !(timestamp == null || timestamp < todayMillis);
    }

    /**
     * Return how much time has passed since given timestamp.
     *
     * @param fromTime the timestamp in millis
     * @return the time in millis between now and the given timestamp
     */
    public static long elapsedSince(long fromTime) {
        // The result is negative when fromTime lies in the future.
        return System.currentTimeMillis() - fromTime;
    }

    public static long daysBetween(Calendar startDate, Calendar endDate) {
        long end = endDate.getTimeInMillis();
        long start = startDate.getTimeInMillis();
        // Truncates toward zero: 36 hours gives 1, 23 hours gives 0, and an end before the start
        // gives a negative count.
        return TimeUnit.MILLISECONDS.toDays(end - start);
    }

    /**
     * When the input is null or unparseable, this formats the current time, not the next day.
     */
    public static String formatNextDay(String originalEndBillingDate, String currentFormat, String newFormat) {
        Calendar endBillingDate = DateHelper.getNextDayCalendar(originalEndBillingDate, currentFormat);
        return formatDate(endBillingDate.getTime(), newFormat);
    }

    public static String formatEndOfMonth(String requiredDateFormatString) {
        Calendar calendar = Calendar.getInstance();
        // Keeps the current time of day and moves to the month's last date, for example 30 in
        // April.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));

        return formatDate(calendar.getTime(), requiredDateFormatString);
    }

    public static Calendar getEndOfMonthCalendar(String dateString, String inputFormat) {
        Calendar endBillingDate = Calendar.getInstance();

        if (dateString != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
            try {
                endBillingDate.setTime(sdf.parse(dateString));
                // Adding a month first clamps day 31 to the shorter month's end, then the day is
                // set to that month's maximum.
                endBillingDate.add(Calendar.MONTH, 1);
                endBillingDate.set(Calendar.DATE, endBillingDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            } catch (ParseException pe) {
            }
        }

        return endBillingDate;
    }

    /**
     * Uses the default locale and time zone.
     */
    public static String currentFormattedDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(System.currentTimeMillis()));
    }
}
