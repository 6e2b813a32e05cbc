/*
 * Both helpers are stateless: the filter is attached to an editable field and called on each edit,
 * while isDigitsOnly is a plain static check.
 */
package com.bp.mobile.bpme.payforfuellibrary.session;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input helpers: an InputFilter that keeps only letters and digits, and a digits-only check.
 */
public class InputValidator {


    public static class AlphanumericFilter implements InputFilter {

        @Override
        public CharSequence filter(
                CharSequence source,
                int sourceStart,
                int sourceEnd,
                Spanned destination,
                int destinationStart,
                int destinationEnd) {

            StringBuilder builder = new StringBuilder();

            for (int i = sourceStart; i < sourceEnd; i++) {
                char destinationChar = source.charAt(i);
                if (Character.isLetterOrDigit(destinationChar)) {
                    builder.append(destinationChar);
                }
            }
            // Returning null tells the platform to accept the source as typed; returning a string
            // replaces it, so "a-b" becomes "ab". isLetterOrDigit also accepts non-ASCII letters
            // such as "é".
            boolean isValid = builder.length() == sourceEnd - sourceStart;

            return isValid ? null : builder.toString();
        }
    }

    public static boolean isDigitsOnly(String str) {
        if(str == null || str.isEmpty())
        {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.digit accepts any Unicode decimal digit, not just 0-9; "12a" fails at
            // index 2, and null or empty input is rejected up front.
            if (Character.digit(str.charAt(i), 10) < 0) {
                return false;
            }
        }
        return true;
    }
}
