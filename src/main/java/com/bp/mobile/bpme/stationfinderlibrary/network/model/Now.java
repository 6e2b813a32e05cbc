package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * What holds for a station from the searched point: its drive distance in metres.
 */
public class Now {
    private Double driveDist;

    public Double getDriveDist() {
        return driveDist;
    }
}
