package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's flags, by name.
 */
public class StationFinderBoolIds {
    public static final int static_products_first = R.bool.static_products_first;
}
