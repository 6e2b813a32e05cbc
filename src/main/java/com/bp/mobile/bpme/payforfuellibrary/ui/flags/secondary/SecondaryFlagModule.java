/*
 * Connects the secondary flag to FeatureProviderFactory: each createGradleProvider call returns a
 * new SecondaryFlagFactory, which in turn supplies SecondaryFeatureFlag.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.secondary;

import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.commonlibrary.feature.provider.FeatureProviderFactory;

public class SecondaryFlagModule extends FeatureProviderFactory {
    @Override
    public FeatureProvider createGradleProvider() {
        return new SecondaryFlagFactory();
    }
}
