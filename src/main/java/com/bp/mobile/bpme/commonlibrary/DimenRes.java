/*
 * Each constant holds the id of the same-named dimension in this library's R class, set when the
 * class is initialised.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's dimensions, by name.
 */
public final class DimenRes {
    public static final int material_component_bottom_sheet_edge_left_right_margins = R.dimen.material_component_bottom_sheet_edge_left_right_margins;
    public static final int snackbar_text_dimen = R.dimen.snackbar_text_dimen;
    public static final int drawable_padding = R.dimen.drawable_padding;
}
