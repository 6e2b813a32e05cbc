package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone;

import android.content.Context;

/**
 * Supplies the session phone number with its dialling prefix removed, using a Context to reach
 * resources.
 */
public interface PhonePrefixSource {
    String getPhoneWithoutPrefix(Context context);
}
