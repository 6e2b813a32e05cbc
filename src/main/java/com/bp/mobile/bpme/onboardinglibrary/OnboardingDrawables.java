package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Drawables of the consent and location screens, by name.
 */
public final class OnboardingDrawables {
    public static final int gradient_background = R.drawable.gradient_background;
}
