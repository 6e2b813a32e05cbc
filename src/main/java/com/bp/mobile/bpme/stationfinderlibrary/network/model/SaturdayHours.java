package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Saturday.
 */
public class SaturdayHours extends Route2 {
}
