/*
 * Holds a single on/off flag in a lazily created shared instance; the flag starts false until
 * setEnabled changes it.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2;

public class FeatureToggle {

    private static FeatureToggle instance = null;

    private boolean enabled;

    public static FeatureToggle getInstance() {
        if (instance == null) {
            instance = new FeatureToggle();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean featureToggle) {
        this.enabled = featureToggle;
    }

}
