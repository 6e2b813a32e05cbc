package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

/**
 * Single-method startup hook; implementations receive the Context to run with.
 */
public interface StartupHandler {

    void onStartup(Context context);

    void onLogin();

    void onLogout();
}
