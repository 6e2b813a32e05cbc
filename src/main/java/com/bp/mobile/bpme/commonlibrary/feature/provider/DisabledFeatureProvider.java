/*
 * Provider whose getFeature builds a new DisabledFeature on every call, so each feature it hands
 * out reports false.
 */
package com.bp.mobile.bpme.commonlibrary.feature.provider;

import com.bp.mobile.bpme.commonlibrary.feature.core.DisabledFeature;
import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;

public class DisabledFeatureProvider implements FeatureProvider {

    @Override
    public Feature getFeature() {
        return new DisabledFeature();
    }
}
