/*
 * Maps the colour names the station finder uses to the app's R.color ids, so library code can
 * refer to them through these constants.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's colours, by name.
 */
public class StationFinderColors {
    public static final int white2 = R.color.white2;
    public static final int bp_color_accent = R.color.bp_color_accent;
    public static final int bp_text_color_secondary = R.color.bp_text_color_secondary;
}
