// Stand-in for the Apptentive 5.x SDK (in-app feedback), not served: no feedback service, so
// events go nowhere and the message center is never available.
package com.apptentive.android.sdk;

import android.app.Application;
import android.content.Context;

public class Apptentive {

    public interface BooleanCallback {
        void onFinish(boolean result);
    }

    public static void register(Application application, ApptentiveConfiguration configuration) {
    }

    public static boolean engage(Context context, String event) {
        return false;
    }

    public static boolean showMessageCenter(Context context) {
        return false;
    }

    public static void canShowMessageCenter(BooleanCallback callback) {
        callback.onFinish(false);
    }
}
