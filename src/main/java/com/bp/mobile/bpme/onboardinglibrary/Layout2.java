package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Layouts of the registration screens, by name.
 */
public final class Layout2 {
    public static final int fragment_register_5 = R.layout.fragment_register_5;
}
