package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's styles, by name.
 */
public final class CommonResources {
    public static final int Trademark = R.style.Trademark;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
}
