/*
 * Turns typed phone input into a display mask: formatNumber strips non-digits with keepDigits,
 * matches what is left as an optional leading 0 plus up to ten digits, and rebuilds the text group
 * by group. Each group goes through formatGroup, which applies its formatter only when that digit
 * is present, so separators appear just as the user reaches them.
 */
package com.bp.mobile.bpme.onboardinglibrary.phoneutil

import java.util.regex.Matcher
import java.util.regex.Pattern

object PhoneNumberFormatter {
    fun countNonDigits(input: String): Int {
        val inputLength = input.length
        val digits = keepDigits(input)
        // Counts the removed characters, e.g. "(123) 4" has length 7 and 4 digits, giving 3.
        return inputLength - digits.length
    }

    fun keepDigits(input: String): String {
        // Only ASCII 0 to 9 survive; spaces, brackets and digits from other scripts are dropped.
        return input.replace("[^0-9]".toRegex(), "")
    }

    /**
     * Formats the digits of `input` as `(123) 456 7890`, keeping an optional leading `0`
     * in front of it, e.g. `0 (123) 456 7890`. Partial numbers are formatted as far as they go.
     * If the digits don't fit that pattern, returns `input` unchanged.
     */
    fun formatNumber(input: String): String {
        var result = input
        val compile =
            Pattern.compile("(0)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?(\\d)?")
        // Matching the digits alone means any earlier formatting in input is ignored; more than
        // eleven digits, or eleven without a leading 0, fail to match and input comes back as
        // typed.
        val matcher = compile.matcher(keepDigits(input))
        if (matcher.matches()) {
            val builder = StringBuilder()
            builder.append(formatGroup(matcher, 1))
            builder.append(formatGroup(matcher, 2, AreaCodeGroupFormatter(matcher)))
            builder.append(formatGroup(matcher, 3))
            builder.append(formatGroup(matcher, 4))
            // The closing bracket is added with the fourth digit, so "123" shows as "(123" and
            // "12345" as "(123) 45".
            builder.append(formatGroup(matcher, 5, ClosingParenFormatter))
            builder.append(formatGroup(matcher, 6))
            builder.append(formatGroup(matcher, 7))
            builder.append(formatGroup(matcher, 8, LeadingSpaceFormatter))
            builder.append(formatGroup(matcher, 9))
            builder.append(formatGroup(matcher, 10))
            builder.append(formatGroup(matcher, 11))
            result = builder.toString()
        }
        return result
    }

    private fun hasGroup(matcher: Matcher, i: Int): Boolean {
        return try {
            matcher.group(i) != null
        } catch (e: IllegalStateException) {
            false
        }
    }

    private fun formatGroup(
        matcher: Matcher,
        index: Int,
        formatter: (String) -> String = IdentityFormatter,
        onMissing: () -> String = EmptyStringSupplier
    ): String {
        return try {
            // Optional groups that took no part in the match are null, so they fall to onMissing
            // and add nothing.
            matcher.group(index)?.let(formatter) ?: onMissing()
        } catch (e: IllegalStateException) {
            onMissing()
        }
    }

    private class AreaCodeGroupFormatter(private val matcher: Matcher) : (String) -> String {
        override fun invoke(value: String): String {
            val prefix = if (hasGroup(matcher, 1)) " " else ""
            return prefix + '(' + value
        }
    }

    private object ClosingParenFormatter : (String) -> String {
        override fun invoke(value: String) = ") " + value
    }

    private object LeadingSpaceFormatter : (String) -> String {
        override fun invoke(value: String) = " " + value
    }

    private object IdentityFormatter : (String) -> String {
        override fun invoke(value: String) = value
    }

    private object EmptyStringSupplier : () -> String {
        override fun invoke() = ""
    }
}
