// Stand-in for the Adobe Campaign (Neolane) request runner, not served: there is no campaign
// server, so each request reports completion at once.
package com.neolane.android.v1;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

public class NeolaneAsyncRunner {

    public interface RequestListener {
        void onComplete(String result, Object extra);

        void onIOException(IOException e, Object extra);

        void onNeolaneException(NeolaneException e, Object extra);
    }

    public NeolaneAsyncRunner(Neolane neolane) {
    }

    public void registerDevice(String token, String userKey, Map<String, Object> additionalParams, Context context,
            RequestListener listener) {
        listener.onComplete(null, null);
    }

    public void notifyReceive(Integer messageId, String deliveryId, RequestListener listener) {
        listener.onComplete(null, null);
    }
}
