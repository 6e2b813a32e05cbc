package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * The station finder's layouts under the name the favourites, filter and place list use.
 */
public class LayoutIds extends StationFinderLayouts {
}
