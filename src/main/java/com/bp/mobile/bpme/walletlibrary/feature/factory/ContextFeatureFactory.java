/*
 * Feature provider that wraps its stored Context in a new ResourceFeature on every getFeature
 * call.
 */
package com.bp.mobile.bpme.walletlibrary.feature.factory;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.walletlibrary.feature.impl.ResourceFeature;

public class ContextFeatureFactory implements FeatureProvider {
    private Context context;

    /**
     * Package-private, so WalletFeatureFactory in this package creates it.
     */
    ContextFeatureFactory(Context context) {
        this.context = context;
    }

    @Override
    public Feature getFeature() {
        return new ResourceFeature(context);
    }
}
