package com.bp.mobile.bpme.stationfinderlibrary.presenter

/**
 * Adds no behaviour; everything comes from StationFinderFragment.
 */
class StationFinderController : StationFinderFragment()
