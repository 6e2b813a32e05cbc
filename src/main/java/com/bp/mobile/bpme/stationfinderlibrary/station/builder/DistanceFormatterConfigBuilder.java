package com.bp.mobile.bpme.stationfinderlibrary.station.builder;

import com.bp.mobile.bpme.stationfinderlibrary.station.format.DistanceFormatterConfig;

/**
 * Builds the distance settings from the unit of measurement shown beside distances: "km" or
 * "m" for metric, anything else (e.g. "mi") for miles.
 */
public class DistanceFormatterConfigBuilder {

    public DistanceFormatterConfig build(String unit) {
        String u = unit.trim().toLowerCase();
        double metresPerUnit = u.equals("km") ? 1000 : u.equals("m") ? 1 : 1609.344;
        return new DistanceFormatterConfig(new DistanceFormatterConfig.Settings(metresPerUnit));
    }
}
