package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Menus of the registration screens, by name.
 */
public final class MenuResourceIds {
    public static final int menu_close_screen = R.menu.menu_close_screen;
}
