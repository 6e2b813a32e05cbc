/*
 * Provides SecondaryFeatureFlag instances, one new object per getFeature call; being
 * package-private, only same-package code such as SecondaryFlagModule creates it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.secondary;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.payforfuellibrary.ui.flags.secondary.impl.SecondaryFeatureFlag;

class SecondaryFlagFactory implements FeatureProvider {
    @Override
    public Feature getFeature() {
        return new SecondaryFeatureFlag();
    }
}
