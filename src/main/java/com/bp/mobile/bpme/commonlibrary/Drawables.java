package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's drawables, by name.
 */
public final class Drawables {
    public static final int fx_logo = R.drawable.fx_logo;
    public static final int fx_swoosh_new = R.drawable.fx_swoosh_new;
    public static final int ic_progress_background = R.drawable.ic_progress_background;
    public static final int ic_warning = R.drawable.ic_warning;
    public static final int splash = R.drawable.splash;
}
