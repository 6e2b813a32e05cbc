/*
 * Looks up the offers entry in the navigation menu held by the session listener; Menu.findItem
 * returns null when no item has that id, which the presenter treats as absent and resets
 * navigation instead.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;

public class OffersMenuItemProvider implements NavigationItemProvider {

    @Override
    public MenuItem getMenuItem() {
        return SessionManager.getInstance().getSessionListener().getNavigationView().getMenu()
                .findItem(ViewIdResources.offers_navigation_menu_item);
    }
}
