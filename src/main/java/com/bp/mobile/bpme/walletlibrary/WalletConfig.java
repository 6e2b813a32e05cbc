/*
 * Holds the wallet's build switches: ENABLED parses to true, and FLAG_MODE is fixed at DISABLED.
 */
package com.bp.mobile.bpme.walletlibrary;

import com.bp.mobile.bpme.walletlibrary.status.FeatureStatus;

public final class WalletConfig {
    public static final boolean ENABLED = Boolean.parseBoolean("true");
    public static final FeatureStatus FLAG_MODE = FeatureStatus.DISABLED;
}
