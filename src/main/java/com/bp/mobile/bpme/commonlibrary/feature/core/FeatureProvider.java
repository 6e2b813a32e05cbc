/*
 * Source that hands out a Feature to query for its on or off state.
 */
package com.bp.mobile.bpme.commonlibrary.feature.core;

public interface FeatureProvider {
    Feature getFeature();
}
