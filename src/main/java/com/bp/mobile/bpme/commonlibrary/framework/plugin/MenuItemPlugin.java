package com.bp.mobile.bpme.commonlibrary.framework.plugin;

import android.content.Context;
import android.view.MenuItem;

/**
 * This interface represents a plugin used to react to a MenuItem.
 *
 */
public interface MenuItemPlugin extends NamedPlugin {


    /**
     * Called with any menu item event, if the menu item belongs to a different library,
     * returns false, the next library will be called and so on, until
     * a library returns true if it uses the menu item or none.
     *
     * @param context The context of the Main View.
     * @param item The menu item clicked by the user.
     * @return return true if you use the menu item.
     */
    boolean handleMenuItem(final Context context, final MenuItem item);
}
