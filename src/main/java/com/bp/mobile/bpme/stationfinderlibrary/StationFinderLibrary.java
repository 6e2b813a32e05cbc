package com.bp.mobile.bpme.stationfinderlibrary;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary;
import com.bp.mobile.bpme.commonlibrary.core.LoadingStateListener;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;
import com.bp.mobile.bpme.stationfinderlibrary.presenter.StationFinderFragment;

/**
 * Station finder feature library: it registers itself on create and becomes the session's
 * loading-state listener, which the bottom bar, the landing screen and the splash call to open the
 * station finder map (the flag keeps it on the back stack); it opens the map for its drawer item,
 * whose id is its loading value.
 */
public class StationFinderLibrary extends BaseFeatureLibrary implements MenuItemPlugin, LoadingStateListener {

    private static final String TAG = StationFinderLibrary.class.getName();

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean onCreate() {
        LibraryRegistry.getInstance().registerLibrary(this);
        return true;
    }

    @Override
    public boolean isAvailable() {
        return SessionManager.getInstance().setLoadingState(this);
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public boolean handleMenuItem(Context context, MenuItem item) {
        if (item.getItemId() != ViewIds.station_finder_navigation_menu_item) {
            return false;
        }
        onLoadingChanged(true);
        return true;
    }

    @Override
    public void onLoadingChanged(Boolean addToBackStack) {
        SessionManager.getInstance().getHostView().showFragment(StationFinderFragment.newInstance(), addToBackStack, ViewIds.navigation_station_finder);
    }

    @Override
    public int getLoadingValue() {
        return ViewIds.station_finder_navigation_menu_item;
    }
}
