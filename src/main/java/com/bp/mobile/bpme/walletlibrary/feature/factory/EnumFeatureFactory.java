/*
 * Feature provider that returns a new EnumStatusFeature on each call, so the answer follows
 * WalletConfig.FLAG_MODE when queried.
 */
package com.bp.mobile.bpme.walletlibrary.feature.factory;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.walletlibrary.feature.impl.EnumStatusFeature;

public class EnumFeatureFactory implements FeatureProvider {
    @Override
    public Feature getFeature() {
        return new EnumStatusFeature();
    }
}
