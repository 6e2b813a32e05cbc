/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api;

import android.content.Context;

import com.braintreepayments.api.interfaces.BraintreeResponseListener;

/** Collects the device data sent with a payment method for fraud checks; the stand-in has none. */
public class DataCollector {
    public static void collectDeviceData(BraintreeFragment fragment, String merchantId, BraintreeResponseListener<String> listener) {
        listener.onResponse("{}");
    }

    /** The PayPal client metadata (correlation) id sent with a fuel transaction; the stand-in has none. */
    public static String getPayPalClientMetadataId(Context context) {
        return "";
    }
}
