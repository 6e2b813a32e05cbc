package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Friday.
 */
public class FridayHours extends Route2 {
}
