package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * An opening range on Sunday.
 */
public class SundayHours extends Route2 {
}
