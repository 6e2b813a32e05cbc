/*
 * Each constant holds the id of the same-named layout in this library's R class, set when the
 * class is initialised.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's layouts, by name.
 */
public final class LayoutIds {
    /**
     * This is a layout id for LayoutInflater.inflate, as NoInternetFragment's onCreateView uses
     * its own layout with attachToRoot false.
     */
    public static final int fragment_downtime = R.layout.fragment_downtime;
    public static final int fragment_progress = R.layout.fragment_progress;
    public static final int fragment_splash = R.layout.fragment_splash;
    public static final int fragment_web_view = R.layout.fragment_web_view;
    public static final int dialog_tutorial = R.layout.dialog_tutorial;
    public static final int rating_bar_view_layout = R.layout.rating_bar_view_layout;
    public static final int custom_row_item = R.layout.custom_row_item;
    public static final int details_raw_with_switch_layout = R.layout.details_raw_with_switch_layout;
    public static final int view_with_popup_menu = R.layout.view_with_popup_menu;
    public static final int rewards_progressbar_view = R.layout.rewards_progressbar_view;
}
