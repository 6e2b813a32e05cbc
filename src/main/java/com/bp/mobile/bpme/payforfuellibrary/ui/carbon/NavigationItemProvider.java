/*
 * Supplies the menu item the carbon-offset presenter selects after consent; the presenter handles
 * a null result.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import android.view.MenuItem;

public interface NavigationItemProvider {
    MenuItem getMenuItem();
}
