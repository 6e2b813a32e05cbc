package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Wednesday.
 */
public class WednesdayHours extends Route2 {
}
