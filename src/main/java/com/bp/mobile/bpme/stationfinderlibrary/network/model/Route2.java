package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * One opening range of a day, "HH:mm:ss" to "HH:mm:ss"; each weekday's hours are one.
 */
public class Route2 {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
