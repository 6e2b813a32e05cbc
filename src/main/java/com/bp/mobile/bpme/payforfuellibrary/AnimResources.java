/*
 * Supplies int constants, one per animation-style entry, that other code references by name
 * instead of by number. Every field is a static final int set from a literal, so Java inlines its
 * value into each class that reads it; a changed number here takes effect only after those callers
 * are rebuilt. The shown values are all distinct and rise in declaration order.
 */
package com.bp.mobile.bpme.payforfuellibrary;

/**
 * Declared final so it cannot be subclassed; it holds nothing but constants, so an instance
 * carries no state.
 */
public final class AnimResources {
    /**
     * The abc_ entries cover fades, popups, slides and tooltip enter/exit pairs, each value one
     * above the previous.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The apptentive_ group carries on from the abc_ group in the same ascending run of values.
     */
    public static final int apptentive_fab_hide = 2130771980;
    public static final int apptentive_fab_show = 2130771981;
    public static final int apptentive_material_inndeterminate_progress_bar = 2130771982;
    public static final int apptentive_slide_down_out = 2130771983;
    public static final int apptentive_slide_left_in = 2130771984;
    public static final int apptentive_slide_left_out = 2130771985;
    public static final int apptentive_slide_right_in = 2130771986;
    public static final int apptentive_slide_right_out = 2130771987;
    public static final int apptentive_slide_up_in = 2130771988;
    /**
     * The btn_checkbox_ and btn_radio_ entries name the parts of checked/unchecked and on/off
     * state animations, six of each.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771990;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771993;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771996;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771999;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772000;
    /**
     * The design_ and mtrl_ entries are mostly bottom-sheet and snackbar in/out pairs.
     */
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int fade_in = 2130772005;
    public static final int fade_out = 2130772006;
    public static final int mtrl_bottom_sheet_slide_in = 2130772007;
    public static final int mtrl_bottom_sheet_slide_out = 2130772008;
    public static final int mtrl_card_lowers_interpolator = 2130772009;
    public static final int rotate_arrows = 2130772010;
    public static final int slide_up = 2130772013;
    public static final int slide_up_reverse = 2130772014;
}
