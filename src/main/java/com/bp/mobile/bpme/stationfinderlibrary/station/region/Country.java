package com.bp.mobile.bpme.stationfinderlibrary.station.region;

/**
 * Countries place searches are limited to, by their two-letter code.
 */
public enum Country {
    US("US");

    private final String code;

    Country(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
