/*
 * Text helpers for display: styled SpannableStrings from resources, joined names with comma
 * separators, title and first-letter casing, dotted version comparison, repetition and
 * trailing-character trimming. formatFullName and formatShortName pass their parts through
 * capitalize and formatLastNameField, which adds ", " after every part but the last and drops
 * empty parts. All methods are static and share no state.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

import com.bp.mobile.bpme.commonlibrary.CommonResources;

import java.util.ArrayList;

public class StringUtils {

    /**
     * Extract title Appearance from String reference
     *
     * @param context       application context
     * @param titleText     string resource of the title text
     * @param titleStyleRes style resource
     */
    public static SpannableString createStyledText(Context context, int titleText, int titleStyleRes) {
        String text = context.getString(titleText);
        SpannableString spannableString = new SpannableString(text);
        // The appearance span covers the whole text, from 0 to its length, with no span flags.
        spannableString.setSpan(new TextAppearanceSpan(context, titleStyleRes), 0, text.length(), 0);
        return spannableString;
    }

    /**
     * Method to format the first, middle and last name
     *
     * @param parts name parts to format and concatenate
     * @return Formatted name in String
     */
    public static String formatFullName(String... parts) {
        if (parts == null || parts.length < 3) {
            return "";
        }
        // The middle part is capitalised and the first two parts get ", " appended, e.g. ("Ab",
        // "cD", "Ef") gives "Ab, Cd, Ef"; an empty part adds nothing, and a fourth or later part
        // is ignored.
        return formatLastNameField(parts[0], true) + formatLastNameField(StringUtils.capitalize(parts[1]), true) +
                formatLastNameField(parts[2], false);
    }

    /**
     * Method to format the first and last name
     *
     * @param parts name to format and concatenate
     * @return Formatted name in String
     */
    public static String formatShortName(String... parts) {
        if (parts == null || parts.length < 2) {
            return "";
        }
        // Same joining with two parts, e.g. ("Ab", "cD") gives "Ab, Cd".
        return formatLastNameField(parts[0], true) +
                formatLastNameField(StringUtils.capitalize(parts[1]), false);
    }

    public static String toTitleCase(String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return "";
        }
        // Lowercases and trims first, then uppercases each character that follows a space; only '
        // ' separates words, so "hELLO wORLD" gives "Hello World" but a tab does not start a new
        // word.
        String newInput = inputString.toLowerCase().trim();
        char prevChar = ' ';
        StringBuffer returnVal = new StringBuffer();

        for (int i = 0; i < newInput.length(); i++) {
            if ((prevChar == ' ') && (newInput.charAt(i) != ' ')) { // not space
                returnVal.append(Character.toUpperCase(newInput.charAt(i)));
            } else {
                returnVal.append(newInput.charAt(i));
            }
            // Reading back from returnVal works because upper-casing one char keeps both strings
            // the same length.
            prevChar = returnVal.charAt(i);
        }

        return returnVal.toString();
    }

    public static String formatLastNameField(String attribute, boolean addComma) {
        if (attribute == null || attribute.contentEquals("")) {
            return "";
        }
        if (!(addComma)) {
            return attribute;
        }
        // Removes a comma together with an optional non-word character before it and the non-word
        // characters after it, e.g. "Ab, " becomes "Ab" before ", " is added back; a comma
        // directly followed by a letter is kept.
        String cleanAttribute = attribute.replaceAll("[^\\w]?,[^\\w]+", "");
        return cleanAttribute + ", ";
    }

    /**
     * Method to capitalise the first character
     *
     * @param attribute the string to be capitalised
     */
    public static String capitalize(String attribute) {
        if (attribute == null) {
            return "";
        }
        if (attribute.length() == 0) {
            return "";
        }
        // Trims and lowercases the rest, so "  jOHN " gives "John" and whitespace-only input gives
        // "".
        String cleanAttribute = attribute.trim().toLowerCase();
        if (cleanAttribute.length() == 0) {
            return "";
        }
        String s1 = cleanAttribute.substring(0, 1).toUpperCase();
        return s1 + cleanAttribute.substring(1);
    }

    public static SpannableString styleSuperscript(Context context, String originalString, int start, int length) {
        SpannableString spannableString = new SpannableString(originalString);
        SuperscriptSpan superscriptSpan = new SuperscriptSpan();
        // start and start + length must lie within the string, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(superscriptSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, CommonResources.Trademark), start, start + length, 0);
        return spannableString;
    }

    public static boolean isNewerVersion(String currentVersion, String nextVersion) {
        if (currentVersion == null || nextVersion == null) {
            return false;
        }

        String[] currentArray = currentVersion.split("\\.");
        String[] nextArray = nextVersion.split("\\.");

        if (currentArray.length != 3 || nextArray.length != 3) {
            return false;
        }

        try {
            // Parts are compared as numbers from left to right and the first difference decides,
            // e.g. "1.2.10" against "1.3.0" is newer at the second part; equal versions or a
            // non-numeric part give false.
            for (int i = 0; i < 3; i++) {
                int currentSplit = Integer.valueOf(currentArray[i]);
                int releaseSplit = Integer.valueOf(nextArray[i]);
                if (releaseSplit > currentSplit) {
                    return true;
                }
                if (releaseSplit < currentSplit) {
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    public static String repeat(String substring, int times) {
        // A negative times makes the StringBuilder capacity negative and throws
        // NegativeArraySizeException.
        StringBuilder builder = new StringBuilder(substring.length() * times);
        while (times-- > 0) {
            builder.append(substring);
        }
        return builder.toString();
    }

    public static SpannableString boldSubstring(String str, String substr) {
        SpannableString spannableString = new SpannableString(str);

        // Only the first occurrence is bolded; when substr is absent, the computed endIndex is
        // never used.
        int startIndex = str.indexOf(substr);
        int endIndex = startIndex + substr.length();
        if (startIndex != -1) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String trimTrailingChars(String messageToFormat, ArrayList<Character> exceptions) {
        String filteredValue = messageToFormat;
        boolean matchFound = true;
        // Keeps removing the last character while it is in exceptions, e.g. "Hi!!." with '!' and
        // '.' gives "Hi"; an empty string is returned unchanged.
        while (matchFound && filteredValue.length() > 0) {
            Character currentCharacter = filteredValue.charAt(filteredValue.length() - 1);
            matchFound = false;
            for (Character exception : exceptions) {
                if (currentCharacter.equals(exception)) {
                    filteredValue = filteredValue.substring(0, filteredValue.length() - 1);
                    matchFound = true;
                }
            }
        }
        return filteredValue;
    }
}
