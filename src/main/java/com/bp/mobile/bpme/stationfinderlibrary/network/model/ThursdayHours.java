package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Thursday.
 */
public class ThursdayHours extends Route2 {
}
