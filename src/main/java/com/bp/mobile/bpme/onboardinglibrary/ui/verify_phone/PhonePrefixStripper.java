/*
 * Takes the phone number held in OnboardingSession, keeps only its digits and strips the first
 * configured prefix that matches. It returns an empty string when no number is stored or no prefix
 * matches.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone;

import android.content.Context;

import com.bp.mobile.bpme.onboardinglibrary.OnboardingSession;
import com.bp.mobile.bpme.onboardinglibrary.StringResourceIds;

public class PhonePrefixStripper implements PhonePrefixSource {
    @Override
    public String getPhoneWithoutPrefix(Context context) {
        String[] prefixes = context.getResources().getStringArray(StringResourceIds.prefixes);
        String phone = OnboardingSession.getInstance().getValue();

        if (phone == null) {
            return "";
        }

        // Removes every non-digit, e.g. "+44 7700-900" becomes "447700900" before prefixes are
        // checked.
        phone = phone.replaceAll("\\D+", "");

        // Prefixes are tried in array order and the first match wins, so a shorter prefix listed
        // earlier takes priority over a longer one.
        for (int i = 0; i < prefixes.length; i++) {
            String formatted = stripPrefix(phone, prefixes[i]);

            if (formatted != null) {
                return formatted;
            }
        }

        return "";
    }

    private String stripPrefix(String input, String prefix) {
        if (input.startsWith(prefix)) {
            // replaceFirst treats the prefix as a regular expression; for a prefix made only of
            // digits, the first match is the leading one that startsWith confirmed.
            return input.replaceFirst(prefix, "");
        }

        return null;
    }
}
