/*
 * Registers this instance with the LibraryRegistry singleton in onCreate and names itself by its
 * fully qualified class name; initialize does nothing. isAvailable always returns true, but each
 * call first sets the SessionManager loading flag to true.
 */
package com.bp.mobile.bpme.commonlibrary;

import android.content.Context;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.NamedPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;

public class CommonLibrary extends BaseFeatureLibrary implements NamedPlugin {
    private static final String CLASS_NAME = CommonLibrary.class.getName();

    @Override
    public String getName() {
        return CLASS_NAME;
    }

    @Override
    public boolean onCreate() {
        LibraryRegistry.getInstance().registerLibrary(this);
        return true;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public boolean isAvailable() {
        SessionManager.getInstance().setLoading(true);
        return true;
    }
}
