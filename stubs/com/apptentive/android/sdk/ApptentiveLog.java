// Stand-in for the Apptentive 5.x SDK's log levels, not served.
package com.apptentive.android.sdk;

public class ApptentiveLog {
    public enum Level { VERBOSE, DEBUG, INFO, WARN, ERROR }
}
