/*
 * Wallet's FeatureProviderFactory: the local provider reads the toggle from Android resources
 * through ContextFeatureFactory, while the Gradle provider uses StaticFeatureFactory, which reads
 * WalletConfig.ENABLED.
 */
package com.bp.mobile.bpme.walletlibrary.feature.factory;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.provider.FeatureProviderFactory;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;

public class WalletFeatureFactory extends FeatureProviderFactory {
    @Override
    public FeatureProvider createLocalProvider(Context context) {
        return new ContextFeatureFactory(context);
    }

    @Override
    public FeatureProvider createGradleProvider() {
        return new StaticFeatureFactory();
    }
}
