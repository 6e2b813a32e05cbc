/*
 * A Feature whose isEnabled result is read from PayForFuelConstants.DISABLED on each call; nothing
 * in the class changes it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.primary.impl;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelConstants;

/**
 * Primary Feature Flag.
 */
public class PrimaryFeatureFlag implements Feature {
    @Override
    public boolean isEnabled() {
        return PayForFuelConstants.DISABLED;
    }
}
