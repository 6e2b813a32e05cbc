package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

/**
 * Startup hook that also keeps the car-wash vouchers (the first commit's callers read and write
 * them through it); it hears of sign-in and sign-out. Implementations receive the Context to run
 * with.
 */
public interface StartupHandler extends CarWashStore {

    void onStartup(Context context);

    void onLogin();

    void onLogout();
}
