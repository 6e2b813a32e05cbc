/*
 * Feature whose state is read from the toggle_fuel_cards_feature boolean resource each time
 * isEnabled is called.
 */
package com.bp.mobile.bpme.walletlibrary.feature.impl;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.core.Feature;
import com.bp.mobile.bpme.walletlibrary.WalletBoolResources;

/**
 * Feature is enabled if the corresponding resource is true, disabled otherwise.
 */
public class ResourceFeature implements Feature {
    private Context context;

    public ResourceFeature(Context context) {
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        // Read on every call, not cached, so the resource qualifiers of the held context's current
        // configuration apply.
        return context.getResources().getBoolean(
                WalletBoolResources.toggle_fuel_cards_feature
        );
    }
}
