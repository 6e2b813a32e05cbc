/*
 * Receives a count to apply with a Context; SessionManager.isReady needs one registered.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

public interface CounterUpdater {

    void updateCount(Context context, Integer count);
}
