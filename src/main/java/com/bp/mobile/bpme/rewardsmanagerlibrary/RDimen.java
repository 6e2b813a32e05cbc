/*
 * Copies dimension ids from the app's R class into constants for the rewards manager's widgets.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary;

import com.bp.mobile.bpme.us.R;

/** The dimensions of the rewards manager's widgets, by the names the code uses. */
public final class RDimen {
    /**
     * These are resource ids, not sizes. A pixel value comes from Resources, for example
     * getDimensionPixelSize with one of these ids.
     */
    public static final int challenge_progress_indicator_height = R.dimen.challenge_progress_indicator_height;
    public static final int challenge_progress_indicator_width = R.dimen.challenge_progress_indicator_width;
    public static final int challenge_progress_stroke_width_background = R.dimen.challenge_progress_stroke_width_background;
    public static final int challenge_progress_stroke_width_progress = R.dimen.challenge_progress_stroke_width_progress;
    public static final int material_component_bottom_sheet_edge_top_bottom_margins = R.dimen.material_component_bottom_sheet_edge_top_bottom_margins;
}
