package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Styles of the onboarding screens, by name.
 */
public final class OnboardingStyles {
    public static final int AppTheme_Gradient = R.style.AppTheme_Gradient;
    public static final int BPToolbar = R.style.BPToolbar;
}
