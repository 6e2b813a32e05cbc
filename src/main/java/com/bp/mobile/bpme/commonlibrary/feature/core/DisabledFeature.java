/*
 * Feature that always reports itself as switched off.
 */
package com.bp.mobile.bpme.commonlibrary.feature.core;

public class DisabledFeature implements Feature {

    @Override
    public boolean isEnabled() {
        return false;
    }
}
