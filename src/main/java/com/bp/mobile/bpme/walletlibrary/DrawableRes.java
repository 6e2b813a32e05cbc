/*
 * Maps the drawable names the wallet screens use to R.drawable ids. Each constant equals its R
 * field, so removing a drawable breaks compilation here.
 */
package com.bp.mobile.bpme.walletlibrary;

/** Drawable ids the wallet screens use. The values are the app's resource ids. */
public final class DrawableRes {
    public static final int divider = R.drawable.divider;
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
    public static final int ic_btn_nav_back = R.drawable.ic_btn_nav_back;
    public static final int ic_close_black_24dp = R.drawable.ic_close_black_24dp;
    public static final int ic_nav_close = R.drawable.ic_nav_close;
    /**
     * Radio button images for the off and on states.
     */
    public static final int ic_radio_off = R.drawable.ic_radio_off;
    public static final int ic_radio_on = R.drawable.ic_radio_on;
}
