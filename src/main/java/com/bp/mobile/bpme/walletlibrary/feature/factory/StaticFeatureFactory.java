/*
 * Feature provider that returns a new AlwaysEnabledFeature on each call, whose isEnabled returns
 * the WalletConfig.ENABLED static field.
 */
package com.bp.mobile.bpme.walletlibrary.feature.factory;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.walletlibrary.feature.impl.AlwaysEnabledFeature;

public class StaticFeatureFactory implements FeatureProvider {
    @Override
    public Feature getFeature() {
        return new AlwaysEnabledFeature();
    }
}
