/*
 * Returns the current time as java.sql.Timestamp text, yyyy-mm-dd hh:mm:ss.f, in the default time
 * zone.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampHelper {
    public static String currentTimestamp() {
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date.getTime());
        return timestamp.toString();
    }
}
