/*
 * Input filter that rejects an entire insertion when any character in it is a surrogate or an
 * other-symbol character, such as many emoji.
 */
package com.bp.mobile.bpme.commonlibrary.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class UnsupportedCharacterFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if ((type == Character.SURROGATE) || (type == Character.OTHER_SYMBOL)) {
                // Returning empty drops all of the new text, not just the bad character: pasting
                // "ab☺" inserts nothing, because ☺ is an other symbol.
                return "";
            }
        }
        // Null tells the framework to keep the inserted text unchanged.
        return null;
    }
}
