package com.bp.mobile.bpme.onboardinglibrary;

/**
 * Drawables of the registration screens, by name.
 */
public final class Drawable2 {
    public static final int gradient_background = R.drawable.gradient_background;
}
