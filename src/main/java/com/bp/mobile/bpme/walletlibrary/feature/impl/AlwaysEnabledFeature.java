package com.bp.mobile.bpme.walletlibrary.feature.impl;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.walletlibrary.WalletConfig;

/**
 * Feature is enabled if the {@link com.bp.mobile.bpme.walletlibrary.WalletConfig#ENABLED} static field is true, and
 * disabled otherwise.
 */
public class AlwaysEnabledFeature implements Feature {
    @Override
    public boolean isEnabled() {
        // The result tracks WalletConfig.ENABLED, so this returns false whenever that field is
        // false.
        return WalletConfig.ENABLED;
    }
}
