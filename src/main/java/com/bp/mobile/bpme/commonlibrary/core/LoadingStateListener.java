/*
 * Reports loading changes and exposes a loading value as an int.
 */
package com.bp.mobile.bpme.commonlibrary.core;

public interface LoadingStateListener {

    void onLoadingChanged(Boolean loading);

    int getLoadingValue();
}
