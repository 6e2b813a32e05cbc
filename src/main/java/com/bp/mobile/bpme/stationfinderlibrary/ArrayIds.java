package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * The station finder's arrays under the name the filter screen uses.
 */
public class ArrayIds extends StationFinderArrayIds {
}
