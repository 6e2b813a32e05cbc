/*
 * Holds eight int constants naming menu entries, from navigation and drawer menus to title
 * choices; callers get their values inlined when compiled.
 */
package com.bp.mobile.bpme.payforfuellibrary;

public final class MenuResources {
    public static final int apptentive_message_center = 2131558401;
    public static final int bottom_navigation_menu = 2131558402;
    public static final int car_usage_menu = 2131558403;
    public static final int drawer_actions = 2131558404;
    public static final int drawer_footer_actions = 2131558405;
    public static final int menu_close_screen = 2131558407;
    public static final int menu_preorder = 2131558411;
    public static final int person_titles = 2131558415;
}
