/*
 * Maps the drawable names the station finder uses to the app's R.drawable ids. Each constant holds
 * the same value as its R field, so renaming or deleting a drawable makes this holder fail to
 * compile.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's drawables, by name (DrawableIds is the same holder).
 */
public class StationFinderDrawables {
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int gradient_background_no_transparency = R.drawable.gradient_background_no_transparency;
    /**
     * Back arrows in black and in white variants of the same icon.
     */
    public static final int ic_arrow_back_black_24dp = R.drawable.ic_arrow_back_black_24dp;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
    public static final int ic_directions_car = R.drawable.ic_directions_car;
    public static final int ic_directions_car_2 = R.drawable.ic_directions_car_2;
    public static final int ic_expand_less_black_24dp = R.drawable.ic_expand_less_black_24dp;
    public static final int ic_expand_more_black_24dp = R.drawable.ic_expand_more_black_24dp;
    public static final int ic_filter = R.drawable.ic_filter;
    public static final int ic_grade = R.drawable.ic_grade;
    /**
     * The ic_maps_ icons come in pairs: a plain one and a _mobile variant of each.
     */
    public static final int ic_maps_amoco = R.drawable.ic_maps_amoco;
    public static final int ic_maps_amoco_mobile = R.drawable.ic_maps_amoco_mobile;
    public static final int ic_maps_bp = R.drawable.ic_maps_bp;
    public static final int ic_maps_bp_mobile = R.drawable.ic_maps_bp_mobile;
    public static final int ic_nav_close = R.drawable.ic_nav_close;
    public static final int ic_place = R.drawable.ic_place;
    /**
     * ic_star_border and ic_star_border_fav form a pair of the same icon.
     */
    public static final int ic_star_border = R.drawable.ic_star_border;
    public static final int ic_star_border_fav = R.drawable.ic_star_border_fav;
    public static final int ic_time_hour = R.drawable.ic_time_hour;
}
