package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Monday.
 */
public class MondayHours extends Route2 {
}
