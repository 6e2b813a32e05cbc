/*
 * Re-exports the app's R styleable arrays and their indexes under the dashboard package, for the
 * dashboard views to read their XML attributes. Each index is a position in the array with the
 * same view prefix, and only has meaning with that array.
 */
package com.bp.mobile.bpme.dashboardlibrary;

import com.bp.mobile.bpme.us.R;

/** The styleable attributes of the dashboard's widgets (attrs arrays and their indexes). */
public final class DashboardStyleables {
    /**
     * LoadingView_ indexes are positions in the TypedArray obtained with this array.
     */
    public static final int[] LoadingView = R.styleable.LoadingView;
    public static final int LoadingView_progress_text = R.styleable.LoadingView_progress_text;
    public static final int LoadingView_text_style = R.styleable.LoadingView_text_style;
    /**
     * StationView_ indexes are positions in the TypedArray obtained with this array.
     */
    public static final int[] StationView = R.styleable.StationView;
    public static final int StationView_first_line_text = R.styleable.StationView_first_line_text;
    public static final int StationView_first_line_text_style = R.styleable.StationView_first_line_text_style;
    public static final int StationView_left_icon = R.styleable.StationView_left_icon;
    public static final int StationView_second_line_text = R.styleable.StationView_second_line_text;
    public static final int StationView_second_line_text_style = R.styleable.StationView_second_line_text_style;
    /**
     * TileView_ indexes are positions in the TypedArray obtained with this array, not in the other
     * views' arrays.
     */
    public static final int[] TileView = R.styleable.TileView;
    public static final int TileView_tile_first_line_text = R.styleable.TileView_tile_first_line_text;
    public static final int TileView_tile_first_line_text_style = R.styleable.TileView_tile_first_line_text_style;
    public static final int TileView_tile_left_icon = R.styleable.TileView_tile_left_icon;
    public static final int TileView_tile_second_line_text = R.styleable.TileView_tile_second_line_text;
    public static final int TileView_tile_second_line_text_style = R.styleable.TileView_tile_second_line_text_style;
}
