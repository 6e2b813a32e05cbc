package com.bp.mobile.bpme.stationfinderlibrary.station.format;

/**
 * Turns a distance in metres into the display unit of its settings.
 */
public class DistanceFormatter {

    private final DistanceFormatterConfig.Settings settings;

    public DistanceFormatter(DistanceFormatterConfig.Settings settings) {
        this.settings = settings;
    }

    public double format(int metres) {
        return metres / settings.metresPerUnit;
    }
}
