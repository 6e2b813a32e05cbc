/*
 * Contract for anything that can answer whether it is switched on.
 */
package com.bp.mobile.bpme.commonlibrary.feature.core;

public interface Feature {
    boolean isEnabled();
}
