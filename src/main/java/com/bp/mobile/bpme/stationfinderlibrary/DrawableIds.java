package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * The station finder's drawables under the name the favourites, filter and place list use.
 */
public class DrawableIds extends StationFinderDrawables {
}
