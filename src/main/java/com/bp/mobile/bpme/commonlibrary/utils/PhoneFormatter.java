/*
 * Formats phone numbers into three groups through a localized template. It also holds the claims
 * decoded from the stored ID token, which stay null until loadPayloadFromIdToken runs.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;

import java.util.HashMap;

public class PhoneFormatter {
    private IdTokenClaims payload;

    private Context context;

    public PhoneFormatter(Context context) {
        HashMap<String, String> idTokenPayload = new HashMap<>();
        this.context = context;
    }

    /**
     * Strips spaces, keeps the last ten characters and splits them 3-3-4. "+44 123 456 7890"
     * becomes "1234567890", then "123", "456" and "7890". Fewer than ten characters return an
     * empty string, and a null number throws.
     */
    public String formatPhoneNumber(String number) {

        String formattedPhone = "";
        number = number.replace(" ", "");

        if (number.length() >= 10) {
            String onlyDigit = number.substring(number.length() - 10);
            String firstBlock = onlyDigit.substring(0, 3);
            String secondBlock = onlyDigit.substring(3, 6);
            String thirdBlock = onlyDigit.substring(6);
            formattedPhone = String.format(context.getString(StringResources.phone_number_in_3_groups), firstBlock, secondBlock, thirdBlock);
        }

        return formattedPhone;
    }

    public IdTokenClaims getPayload() {
        return payload;
    }

    /**
     * Reads the "id_token" preference, decodes it with JwtToken and caches its claims for
     * getPayload.
     */
    public void loadPayloadFromIdToken() {
        JwtToken idTokenDecoded = JwtToken.from(PreferenceHelper.getString(context, "id_token"));
        payload = idTokenDecoded.getPayload();
    }

    public void reset() {
        HashMap<String, String> idTokenPayload = new HashMap<>();
    }
}
