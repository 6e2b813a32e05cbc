package com.bp.mobile.bpme.commonlibrary.utils.logging;

import android.util.Log;

import com.bp.mobile.bpme.commonlibrary.utils.TimestampHelper;

/**
 * Logger class that helps in logging, make tracing and debugging
 * visual apps easier.
 */
public class Logger {

    private static final String TAG = "com.bp.mobile.bpme.commonlibrary.utils.h1.a";

    /**
     * Build the message to be logged. In sort, it prefix the message with a timestamp.
     * If formatting fails, the unformatted message is used.
     *
     * @param format The message to be logged.
     * @param argList The list of arguments to replace the placeholders in the message.
     * @return The fully generated message ready to be logged.
     */
    private static String buildMessage(String format, Object... argList) {

        // Result is the timestamp, one space, then the message.
        StringBuilder sb = new StringBuilder();
        String formattedMessage = format;

        // A null format yields an empty message. On a bad pattern, e.g. "%d" with a String
        // argument, the unformatted text is logged instead.
        try {
            formattedMessage = String.format(format == null ? "" : format, argList);
        } catch (RuntimeException err) {
            // This warning is logged before the failed message; its own pattern is valid, so it
            // does not fail again.
            warn(TAG, "format error. reason=%s, format=%s", err.getMessage(), format);
        }

        sb.append(TimestampHelper.currentTimestamp()).append(" ").append(formattedMessage);

        return sb.toString();
    }

    @SuppressWarnings("unused")
    public static void trace(String tag, String format, Object... argList) {
    }

    public static void info(String tag, String format, Object... argList) {
        Log.i(tag, buildMessage(format, argList));
    }

    @SuppressWarnings("unused")
    public static void debug(String tag, String format, Object... argList) {
    }

    public static void warn(String tag, String format, Object... argList) {
        Log.w(tag, buildMessage(format, argList));
    }

    public static void error(String tag, String message, Throwable error) {
    }

    @SuppressWarnings("unused")
    public static void formatMessage(String format, String str, Object... argList) {
    }
}
