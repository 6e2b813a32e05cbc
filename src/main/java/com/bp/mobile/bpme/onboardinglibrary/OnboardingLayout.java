package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Layouts of the terms and safety screens, by name.
 */
public final class OnboardingLayout {
    public static final int accept_terms_conditions_layout = R.layout.accept_terms_conditions_layout;
    public static final int fragment_safety = R.layout.fragment_safety;
}
