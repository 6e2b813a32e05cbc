/*
 * Service contract to refresh or unregister with a Context and report a count.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

public interface ServiceHandler {

    void refresh(Context context);

    int getCount();

    void unregister(Context context);
}
