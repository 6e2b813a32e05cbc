/*
 * Start and stop contract with a status code; SessionManager.isReady needs one registered.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

public interface ModuleLifecycle {

    void start(Context context);

    void stop(Context context);

    int getStatus();
}
