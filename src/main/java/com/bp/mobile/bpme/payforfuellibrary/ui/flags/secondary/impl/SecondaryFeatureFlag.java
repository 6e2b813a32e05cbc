/*
 * A Feature whose isEnabled result comes from PayForFuelConstants.ENABLED on each call, with no
 * state of its own.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.flags.secondary.impl;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelConstants;

public class SecondaryFeatureFlag implements Feature {

    @Override
    public boolean isEnabled() {
        return PayForFuelConstants.ENABLED;
    }

}
