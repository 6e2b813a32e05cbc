/*
 * Connects the settings feature to the app's library framework. onCreate registers this object
 * with LibraryRegistry, and isAvailable makes SettingsSingleton the session's content marker.
 * handleMenuItem opens an AccountFragment with a slide-up animation when the settings navigation
 * item is chosen.
 */
package com.bp.mobile.bpme.settingslibrary;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.settingslibrary.consent.AccountFragment;

public class SettingsLibrary extends BaseFeatureLibrary implements MenuItemPlugin {
    private static final String tag = SettingsLibrary.class.getName();

    @Override
    public void initialize(Context aContext) {
        //nothing to do
    }

    @Override
    public boolean isAvailable() {
        // Each availability check also sets the content marker as a side effect, and the method
        // always answers true.
        SessionManager.getInstance().setContentMarker(SettingsSingleton.getInstance());
        return true;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public boolean onCreate() {
        LibraryRegistry.getInstance().registerLibrary(this);
        return true;
    }

    @Override
    public boolean handleMenuItem(Context context, MenuItem aMenuItem) {
        // Claims only the settings navigation id; any other item returns false and opens nothing.
        if(aMenuItem.getItemId() == MenuIds.settings_navigation_menu_item) {
            SessionManager.getInstance().getSessionListener().showFragment(AccountFragment.newInstance(), true, false, AnimationType.SLIDE_UP);
            return true;
        }
        return false;
    }
}
