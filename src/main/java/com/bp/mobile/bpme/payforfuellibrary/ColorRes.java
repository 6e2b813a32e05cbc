package com.bp.mobile.bpme.payforfuellibrary;

import com.bp.mobile.bpme.us.R;

/** The colours of the pay-for-fuel screens, by the names the code uses. */
public final class ColorRes {
    public static final int bp_color_accent = R.color.bp_color_accent;
    public static final int bp_inactive_thumb = R.color.bp_inactive_thumb;
    public static final int rating_bar_gray_inactive = R.color.rating_bar_gray_inactive;
    public static final int trueGreen = R.color.trueGreen;
}
