/*
 * An immutable set of five booleans. A mutable Builder collects them, and build() copies them into
 * final fields. The setters return void, so calls cannot be chained. Each build() makes a new
 * model from the builder's current values, and later setter calls don't change models already
 * built. Any switch that is never set stays false.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings.model;

/**
 * Snapshot of the settings screen's five consent switches, built by SettingsModel.Builder.
 */
public class SettingsModel {
    private final boolean email;
    private final boolean sms;
    private final boolean postal;
    private final boolean personal;
    private final boolean carbonNeutral;

    /**
     * Reads the builder's private fields directly, which Java allows because Builder is nested in
     * this class.
     */
    private SettingsModel(Builder builder) {
        email = builder.email;
        sms = builder.sms;
        postal = builder.postal;
        personal = builder.personal;
        carbonNeutral = builder.carbonNeutral;
    }

    public boolean isEmail() {
        return email;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isPostal() {
        return postal;
    }

    public boolean isPersonal() {
        return personal;
    }

    public boolean isCarbonNeutral() {
        return carbonNeutral;
    }

    public static class Builder {
        private boolean email;
        private boolean sms;
        private boolean postal;
        private boolean personal;
        private boolean carbonNeutral;

        public void setEmail(boolean email) {
            this.email = email;
        }

        public void setSms(boolean sms) {
            this.sms = sms;
        }

        public void setPostal(boolean postal) {
            this.postal = postal;
        }

        public void setPersonal(boolean personal) {
            this.personal = personal;
        }

        public void setCarbonNeutral(boolean carbonNeutral) {
            this.carbonNeutral = carbonNeutral;
        }

        /**
         * May be called again after more setter calls. Each call yields a separate snapshot.
         */
        public SettingsModel build() {
            return new SettingsModel(this);
        }
    }
}
