package com.bp.mobile.bpme.walletlibrary.status;

/**
 * Represents the status of the feature. Used with the
 * {@link com.bp.mobile.bpme.walletlibrary.feature.impl.EnumStatusFeature} to query via this enum.
 */
public enum FeatureStatus {
    /**
     * Feature is enabled.
     */
    ENABLED,
    /**
     * Feature is disabled.
     */
    DISABLED,
    /**
     * Feature is marked as coming soon.
     */
    COMING_SOON,
}
