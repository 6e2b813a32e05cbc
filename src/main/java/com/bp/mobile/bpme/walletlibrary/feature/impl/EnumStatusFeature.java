package com.bp.mobile.bpme.walletlibrary.feature.impl;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.walletlibrary.WalletConfig;
import com.bp.mobile.bpme.walletlibrary.status.FeatureStatus;

/**
 * Feature is enabled if the {@link WalletConfig#FLAG_MODE} flag has been explicitly set to
 * {@link FeatureStatus#ENABLED}.
 */
public class EnumStatusFeature implements Feature {
    @Override
    public boolean isEnabled() {
        // DISABLED, COMING_SOON and a null FLAG_MODE all yield false; enum identity comparison
        // cannot throw.
        return (com.bp.mobile.bpme.walletlibrary.WalletConfig.FLAG_MODE == FeatureStatus.ENABLED);
    }
}
