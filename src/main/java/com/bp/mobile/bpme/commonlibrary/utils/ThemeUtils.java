/*
 * Reads a colour for a theme attribute from the context's theme, falling back to light grey
 * without a context.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public class ThemeUtils {

    public static int getThemeColor(int attribute, Context context) {
        if (context == null) {
            return Color.LTGRAY;
        }

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(attribute, outValue, true);
        int[] attrs = {attribute};
        // outValue.data is used as a style resource to read the attribute again; a missing colour
        // gives white, and recycle releases the array.
        TypedArray typedArray = context.obtainStyledAttributes(outValue.data, attrs);
        int color = typedArray.getColor(0, Color.WHITE);
        typedArray.recycle();

        return color;
    }
}
