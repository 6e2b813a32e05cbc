package com.bp.mobile.bpme.commonlibrary.framework.plugin;

import android.content.Context;

/**
 * The main interface for all usable libraries.
 */
public interface NamedPlugin {

    /**
     * The name of the library.
     *
     * @return The name of the library
     */
    String getName();

    /**
     * @return Whether or not the library is available.
     */
    boolean isAvailable();

    /**
     * Initializes any logic required by the library.
     *
     * @param context The context of the Main View.
     */
    void initialize(final Context context);
}
