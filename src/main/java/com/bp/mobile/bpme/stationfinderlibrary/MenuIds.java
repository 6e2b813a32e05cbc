package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * The station finder's menus under the name the favourites list uses.
 */
public class MenuIds extends StationFinderMenus {
}
