package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Drawables of the terms and safety screens, by name.
 */
public final class OnboardingDrawable {
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_btn_nav_back = R.drawable.ic_btn_nav_back;
    public static final int rivendell_accept_terms_image = R.drawable.rivendell_accept_terms_image;
}
