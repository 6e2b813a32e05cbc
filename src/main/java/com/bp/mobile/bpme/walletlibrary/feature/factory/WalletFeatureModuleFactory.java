/*
 * Overrides only the Gradle provider, supplying EnumFeatureFactory so the result follows
 * WalletConfig.FLAG_MODE; other creators keep the base class behaviour.
 */
package com.bp.mobile.bpme.walletlibrary.feature.factory;

import com.bp.mobile.bpme.commonlibrary.feature.provider.FeatureProviderFactory;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;

public class WalletFeatureModuleFactory extends FeatureProviderFactory {
    @Override
    public FeatureProvider createGradleProvider() {
        return new EnumFeatureFactory();
    }
}
