package com.bp.mobile.bpme.rewardsmanagerlibrary;

import com.bp.mobile.bpme.us.R;

/** The colours of the rewards manager's widgets, by the names the code uses. */
public final class RColor {
    public static final int challenge_progress_background_color = R.color.challenge_progress_background_color;
    public static final int challenge_progress_indicator_color = R.color.challenge_progress_indicator_color;
}
