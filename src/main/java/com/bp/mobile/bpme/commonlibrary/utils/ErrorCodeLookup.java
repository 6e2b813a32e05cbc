package com.bp.mobile.bpme.commonlibrary.utils;

/**
 * Finds the description of an error code in two parallel resource arrays (codes, descriptions).
 */
public class ErrorCodeLookup {

    /** The description at the code's index; null when the code is not listed. */
    public static String lookup(String[] codes, String[] descriptions, String code) {
        for (int i = 0; i < codes.length && i < descriptions.length; i++) {
            if (codes[i].equals(code)) {
                return descriptions[i];
            }
        }
        return null;
    }
}
