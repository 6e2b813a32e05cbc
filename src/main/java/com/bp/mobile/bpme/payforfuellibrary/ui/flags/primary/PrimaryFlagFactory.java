/*
 * Acts as the FeatureProvider for the primary flag: each getFeature call builds and returns a new
 * PrimaryFeatureFlag instance.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.primary;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.payforfuellibrary.ui.flags.primary.impl.PrimaryFeatureFlag;

public class PrimaryFlagFactory implements FeatureProvider {
    @Override
    public Feature getFeature() {
        return new PrimaryFeatureFlag();
    }
}
