/*
 * Copies drawable ids from the app's R class into constants, so pay-for-fuel code reads them from
 * this holder.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import com.bp.mobile.bpme.us.R;

/** The drawables of the pay-for-fuel screens, by the names the code uses. */
public final class DrawableRes {
    /**
     * gradient_background and ic_nav_close are also held by SettingsDrawables, from the same R
     * fields, so both holders give equal ids.
     */
    public static final int fx_tick = R.drawable.fx_tick;
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
    public static final int ic_fuel_indicator = R.drawable.ic_fuel_indicator;
    public static final int ic_location_cancel = R.drawable.ic_location_cancel;
    public static final int ic_location_check = R.drawable.ic_location_check;
    public static final int ic_nav_close = R.drawable.ic_nav_close;
    public static final int ic_tick_payment_summary = R.drawable.ic_tick_payment_summary;
    public static final int ic_tick_sparkle = R.drawable.ic_tick_sparkle;
}
