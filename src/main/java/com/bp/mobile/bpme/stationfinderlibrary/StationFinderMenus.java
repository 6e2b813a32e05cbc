package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's menus, by name (MenuIds is the same holder).
 */
public class StationFinderMenus {
    public static final int menu_delete = R.menu.menu_delete;
    public static final int menu_stationfinder_list = R.menu.menu_stationfinder_list;
    public static final int menu_stationfinder_search = R.menu.menu_stationfinder_search;
}
