package com.bp.mobile.bpme.commonlibrary.mainview;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;

import java.util.Set;

/**
 * Provides a mechanism to allow menu items to be handled by any registered libraries.
 */
public class MenuDispatcher {

    public static MenuDispatcher instance;

    /**
     * Returns an instance of the menu dispatcher
     * @return an instance of the menu dispatcher
     */
    public static MenuDispatcher getInstance() {
        // Created on first request; every later call returns that same dispatcher.
        if (instance == null) {
            instance = new MenuDispatcher();
        }

        return instance;
    }

    private MenuDispatcher() {
        // NOOP
    }

    /**
     * Routes the menu item appropriately if a menu option was selected
     *
     * @param context The context of the Main View
     * @param item The menu item to be handled
     * @return true if the menu item was handled, otherwise false
     */
    public boolean dispatchMenuItem(final Context context, final MenuItem item) {
        // Extract libraries
        Set<MenuItemPlugin> libraries = LibraryRegistry.getInstance().getPersistentLibraries();

        // Deliver menu item to each library until one handles it
        for (MenuItemPlugin library : libraries) {
            // The registry's list order decides precedence: the first library that returns true
            // stops delivery, so later libraries never see that item.
            if (library.handleMenuItem(context, item)) {
                return true;
            }
        }

        // Also reached when no libraries are registered.
        return false;
    }
}
