package com.bp.mobile.bpme.commonlibrary.mainview;

/**
 * Simple action call back
 */
public interface ActionCallback {
    /**
     * Execute Action Callback
     */
    void run();
}
