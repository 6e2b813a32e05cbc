/*
 * Each constant holds the id of the same-named style in this library's R class, set once when the
 * class is initialised. Pass it wherever a style resource id is expected.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's styles, by name.
 */
public final class CommonResources {
    public static final int Trademark = R.style.Trademark;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
    public static final int Body1 = R.style.Body1;
    public static final int Body1_Action_Inverse = R.style.Body1_Action_Inverse;
    public static final int Body1_ColorPrimary = R.style.Body1_ColorPrimary;
    public static final int Subheading_Inverse = R.style.Subheading_Inverse;
    public static final int Title = R.style.Title;
}
