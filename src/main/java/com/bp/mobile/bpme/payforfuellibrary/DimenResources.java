/*
 * Provides int constants for configuration values such as field length limits, animation
 * durations, fueling amount defaults and layout choices. The stored numbers are not the lengths or
 * durations themselves: they sit in one narrow ascending range and act as keys that code must
 * resolve to get the real value. As static final literals they are inlined into every class that
 * reads them, so edits need those callers rebuilt.
 */
package com.bp.mobile.bpme.payforfuellibrary;

/**
 * Final and holding only constants, so it is used purely through its static fields.
 */
public final class DimenResources {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    /**
     * Seven account_*_max_length keys, one per account form field; postcode and zip_code are
     * separate keys, so a limit must be looked up under the one the form actually uses.
     */
    public static final int account_address_max_length = 2131361794;
    public static final int account_city_max_length = 2131361795;
    public static final int account_first_name_max_length = 2131361796;
    public static final int account_last_name_max_length = 2131361797;
    public static final int account_phone_number_max_length = 2131361798;
    public static final int account_postcode_max_length = 2131361799;
    public static final int account_zip_code_max_length = 2131361800;
    /**
     * amount_step_value, like the default_* keys further down, holds a key and not an amount; for
     * example default_min_amount_for_fueling is 2131361826, which must never be used directly as a
     * minimum.
     */
    public static final int amount_step_value = 2131361801;
    public static final int animation_duration = 2131361802;
    public static final int app_bar_elevation_anim_duration = 2131361803;
    /**
     * The apptentive_ keys select gravity, orientation, typeface and image-grid settings, sixteen
     * entries in a row.
     */
    public static final int apptentive_gravity_center = 2131361804;
    public static final int apptentive_gravity_left = 2131361805;
    public static final int apptentive_gravity_start = 2131361806;
    public static final int apptentive_image_grid_default_attachments_total = 2131361807;
    public static final int apptentive_image_grid_default_column_number = 2131361808;
    public static final int apptentive_image_grid_default_column_number_incoming = 2131361809;
    public static final int apptentive_layout_height_for_weight = 2131361810;
    public static final int apptentive_layout_width_for_weight = 2131361811;
    public static final int apptentive_message_center_status_text_gravity = 2131361812;
    public static final int apptentive_orientation_fill_length = 2131361813;
    public static final int apptentive_orientation_horizontal = 2131361814;
    public static final int apptentive_orientation_vertical = 2131361815;
    public static final int apptentive_typeface_monospace = 2131361816;
    public static final int apptentive_typeface_normal = 2131361817;
    public static final int apptentive_typeface_sans = 2131361818;
    public static final int apptentive_typeface_serif = 2131361819;
    public static final int bottom_sheet_slide_duration = 2131361820;
    public static final int cancel_button_image_alpha = 2131361821;
    public static final int config_tooltipAnimTime = 2131361822;
    public static final int default_delay_fuel_timeout_ms = 2131361823;
    public static final int default_delay_payment_processing = 2131361824;
    public static final int default_max_amount_for_fueling = 2131361825;
    public static final int default_min_amount_for_fueling = 2131361826;
    public static final int default_tolerance_limit = 2131361827;
    public static final int design_snackbar_text_max_lines = 2131361828;
    public static final int design_tab_indicator_anim_duration_ms = 2131361829;
    public static final int equivalent_amount_of_points_per_monetary_unit = 2131361830;
    public static final int google_play_services_version = 2131361831;
    public static final int hide_password_duration = 2131361832;
    /**
     * match_parent and wrap_content here are keys like the others in this class, not the
     * same-named layout size constants.
     */
    public static final int match_parent = 2131361833;
    public static final int mtrl_badge_max_character_count = 2131361834;
    public static final int mtrl_btn_anim_delay_ms = 2131361835;
    public static final int mtrl_btn_anim_duration_ms = 2131361836;
    public static final int mtrl_calendar_header_orientation = 2131361837;
    public static final int mtrl_calendar_selection_text_lines = 2131361838;
    public static final int mtrl_calendar_year_selector_span = 2131361839;
    public static final int mtrl_card_anim_delay_ms = 2131361840;
    public static final int mtrl_card_anim_duration_ms = 2131361841;
    public static final int mtrl_chip_anim_duration = 2131361842;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361843;
    public static final int referral_code_max_length = 2131361845;
    public static final int show_password_duration = 2131361846;
    public static final int status_bar_notification_info_maxnum = 2131361847;
    /**
     * transition_duration_ keeps its trailing underscore; references must use the name exactly as
     * written.
     */
    public static final int transition_duration_ = 2131361848;
    public static final int wrap_content = 2131361849;
}
