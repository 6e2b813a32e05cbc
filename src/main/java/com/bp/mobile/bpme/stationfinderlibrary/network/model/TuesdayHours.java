package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Tuesday.
 */
public class TuesdayHours extends Route2 {
}
