// Stand-in for the Apptentive 5.x SDK's configuration, not served.
package com.apptentive.android.sdk;

public class ApptentiveConfiguration {
    public ApptentiveConfiguration(String apptentiveKey, String apptentiveSignature) {
    }

    public void setLogLevel(ApptentiveLog.Level level) {
    }
}
