package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Layouts of the consent and location screens, by name.
 */
public final class OnboardingLayouts {
    public static final int fragment_communication = R.layout.fragment_communication;
    public static final int fragment_register_4 = R.layout.fragment_register_4;
}
