/*
 * Replaces all but the last four digits of a digits-only phone number with x, and returns an empty
 * string for any other input.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import java.util.Locale

object PhoneNumberMasker {
    private const val MAX_VISIBLE_NUMBERS = 4
    private const val PATTERN = "^\\d{%d}"

    @JvmStatic
    fun maskPhoneNumber(phoneNumber: CharSequence): String {
        return if (Regex("^\\d*$").matches(phoneNumber)) {
            val replaceValue = phoneNumber.length - MAX_VISIBLE_NUMBERS
            // Example: 0123456789 has 10 digits, so replaceValue is 6 and the pattern of six
            // leading digits gives xxxxxx6789; four or fewer digits, or empty input, return an
            // empty string.
            if (replaceValue > 0) {
                val regex =
                    Regex(String.format(Locale.getDefault(), PATTERN, replaceValue))
                regex.replace(phoneNumber, StringUtils.repeat("x", replaceValue))
            } else {
                ""
            }
        } else {
            ""
        }
    }
}
