package com.bp.mobile.bpme.onboardinglibrary;

/**
 * String arrays of the onboarding, by name.
 */
public final class StringResourceIds {
    public static final int prefixes = R.array.prefixes;
}
