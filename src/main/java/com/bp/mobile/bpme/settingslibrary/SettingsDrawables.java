package com.bp.mobile.bpme.settingslibrary;

import com.bp.mobile.bpme.us.R;

/** Drawable ids of the account and settings screens. The values are the app's resource ids. */
public final class SettingsDrawables {
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_nav_close = R.drawable.ic_nav_close;
}
