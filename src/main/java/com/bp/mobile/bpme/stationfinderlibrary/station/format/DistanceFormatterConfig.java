package com.bp.mobile.bpme.stationfinderlibrary.station.format;

/**
 * How distances are shown: the settings hold the length of one display unit in metres.
 */
public class DistanceFormatterConfig {

    public static class Settings {
        final double metresPerUnit;

        public Settings(double metresPerUnit) {
            this.metresPerUnit = metresPerUnit;
        }
    }

    private final Settings settings;

    public DistanceFormatterConfig(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return settings;
    }
}
