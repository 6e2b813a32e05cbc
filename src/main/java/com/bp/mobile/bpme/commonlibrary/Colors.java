/*
 * Each constant holds the id of the same-named colour in this library's R class, set once when
 * Colors is first initialised.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's colours, by name.
 */
public final class Colors {
    public static final int bp_orange = R.color.bp_orange;
    public static final int bp_text_color_primary = R.color.bp_text_color_primary;
    public static final int bp_white = R.color.bp_white;
    public static final int snackbar_peachy = R.color.snackbar_peachy;
    public static final int trueGreen = R.color.trueGreen;
}
