/*
 * Connects the primary flag to FeatureProviderFactory: each createGradleProvider call returns a
 * new PrimaryFlagFactory, whose getFeature yields a PrimaryFeatureFlag.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.primary;

import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.commonlibrary.feature.provider.FeatureProviderFactory;

public class PrimaryFlagModule extends FeatureProviderFactory {
    @Override
    public FeatureProvider createGradleProvider() {
        return new PrimaryFlagFactory();
    }
}
