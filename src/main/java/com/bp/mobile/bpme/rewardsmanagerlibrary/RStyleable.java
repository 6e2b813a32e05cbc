/*
 * Holds the CircularProgressView attribute array and its indexes, taken from the app's R class,
 * for reading the view's XML attributes. The array goes to obtainStyledAttributes, and each index
 * then reads one value from the returned TypedArray.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary;

import com.bp.mobile.bpme.us.R;

/** The styleable attributes of CircularProgressView (the attrs array and its indexes). */
public final class RStyleable {
    /**
     * Refers to the same int array as R.styleable, not a copy, so both names see the same
     * contents.
     */
    public static final int[] CircularProgressView = R.styleable.CircularProgressView;
    /**
     * The CircularProgressView_* constants are positions in the array above, not attribute ids.
     * They are valid only with a TypedArray obtained from that array.
     */
    public static final int CircularProgressView_progress_background_color = R.styleable.CircularProgressView_progress_background_color;
    public static final int CircularProgressView_progress_gradient_colors = R.styleable.CircularProgressView_progress_gradient_colors;
    public static final int CircularProgressView_progress_gradient_positions = R.styleable.CircularProgressView_progress_gradient_positions;
    public static final int CircularProgressView_progress_indicator_color = R.styleable.CircularProgressView_progress_indicator_color;
    public static final int CircularProgressView_progress_indicator_height = R.styleable.CircularProgressView_progress_indicator_height;
    public static final int CircularProgressView_progress_indicator_width = R.styleable.CircularProgressView_progress_indicator_width;
    public static final int CircularProgressView_progress_stroke_rounded = R.styleable.CircularProgressView_progress_stroke_rounded;
    public static final int CircularProgressView_progress_stroke_width_background = R.styleable.CircularProgressView_progress_stroke_width_background;
    public static final int CircularProgressView_progress_stroke_width_progress = R.styleable.CircularProgressView_progress_stroke_width_progress;
}
