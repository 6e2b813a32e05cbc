/*
 * Maps the layout names the station finder inflates to the app's R.layout ids. Each constant
 * equals its R field, so a renamed or deleted layout breaks compilation here.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's layouts, by name (LayoutIds is the same holder).
 */
public class StationFinderLayouts {
    public static final int fragment_filter = R.layout.fragment_filter;
    public static final int fragment_search_autocomplete = R.layout.fragment_search_autocomplete;
    public static final int fragment_station_list = R.layout.fragment_station_list;
    public static final int item_favorite = R.layout.item_favorite;
    public static final int item_place = R.layout.item_place;
    public static final int item_station = R.layout.item_station;
    public static final int stationfinder_fragment = R.layout.stationfinder_fragment;
}
