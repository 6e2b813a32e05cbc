/*
 * Wraps one Feature and asks it afresh on every isEnabled call.
 */
package com.bp.mobile.bpme.commonlibrary.feature.core;

public class FeatureGate {
    private Feature feature;

    public FeatureGate(Feature feature) {
        this.feature = feature;
    }

    public boolean isEnabled() {
        return feature.isEnabled();
    }
}
