package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Menus of the onboarding screens, by name.
 */
public final class OnboardingMenuResources {
    public static final int accept_terms_menu = R.menu.accept_terms_menu;
}
