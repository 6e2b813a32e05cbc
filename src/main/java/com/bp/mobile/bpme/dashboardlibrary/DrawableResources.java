package com.bp.mobile.bpme.dashboardlibrary;

import com.bp.mobile.bpme.us.R;

/** The dashboard's artwork, by the names the code uses. */
public final class DrawableResources {
    public static final int every_day_rewards_image = R.drawable.every_day_rewards_image;
    public static final int reward_completed_image = R.drawable.reward_completed_image;
}
