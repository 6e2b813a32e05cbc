/*
 * Maps names to fixed int values, all beginning 0x7f11, with the declarations sorted by name in
 * character-code order so that the values rise as the names do and no value repeats. Most fields
 * get their value in the declaration and are compile-time constants; 25 are blank finals that
 * receive their values only in the static block at the end. Callers read both kinds the same way,
 * as StringResources.name, but only the inline kind is a constant expression usable as a switch
 * case label or annotation argument. No field depends on another field or on any method call.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * Every field is public static final, so any class can read it without an instance and nothing can
 * reassign it once class initialization is done.
 */
public final class StringResources {

    /**
     * From here through abc_toolbar_collapse_description the values run without a gap, 0x7f110000
     * up to 0x7f11001a, one step per field: 27 fields, since 0x1a is 26 and counting starts at
     * zero.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;

    /**
     * The value jumps from 0x7f11001a to 0x7f110039, so no field in this class holds anything in
     * between; to keep the values rising with the names, a field inserted here would take a value
     * inside that gap.
     */
    public static final int account_details_privacy = 0x7f110039;

    /**
     * Blank final: it has no initializer, so Java requires the static block below to assign it
     * exactly once, and until that block runs it reads as 0. Its value there, 0x7f110053, still
     * falls between its neighbours 0x7f110039 and 0x7f110057, so the rising order holds.
     */
    public static final int account_registration_incomplete_title;

    /**
     * Also blank; the static block gives it 0x7f110056, one below the 0x7f110057 on the next
     * initialized line.
     */
    public static final int account_something_went_wrong_while_setting_up_your_account_text;

    public static final int account_sorry_we_could_not_store_your_preferences_at_this_time_text = 0x7f110057;
    public static final int account_sorry_we_could_not_store_your_preferences_text = 0x7f110058;

    /**
     * Assigned 0x7f110059 later, one past the 0x7f110058 above, so blank and initialized fields
     * together still form one rising sequence.
     */
    public static final int account_today_label;

    /**
     * Four consecutive values, 0x7f110066 to 0x7f110069. Because these are constant expressions, a
     * class that reads one gets the number copied into its own compiled code, so changing a value
     * here reaches that class only after it is compiled again.
     */
    public static final int active_rewards_cents_sum = 0x7f110066;
    public static final int active_rewards_cents_sum_two_lines = 0x7f110067;
    public static final int active_rewards_dollars_sum = 0x7f110068;
    public static final int active_rewards_dollars_sum_two_lines = 0x7f110069;

    /**
     * 0x7f11006c follows 0x7f110069 with two unused values between, and the next lines continue at
     * 0x6d, 0x6e, 0x6f and 0x70 without gaps.
     */
    public static final int additional_info_cta = 0x7f11006c;

    public static final int additional_info_message_mandatory = 0x7f11006d;

    public static final int additional_info_message_optional = 0x7f11006e;
    public static final int additional_info_ok = 0x7f11006f;
    public static final int additional_info_title = 0x7f110070;
    /**
     * The steps widen again here, 0x74, 0x77, 0x78, 0x7b, 0x7c, 0x7d, 0x81, so neighbouring names
     * do not imply neighbouring values.
     */
    public static final int almost_there_description = 0x7f110074;
    public static final int almost_there_title = 0x7f110077;
    public static final int alpha_numeric_characters = 0x7f110078;
    public static final int amount_to_spend_until_expiration = 0x7f11007b;
    public static final int any = 0x7f11007c;
    public static final int app_name = 0x7f11007d;
    public static final int appbar_scrolling_view_behavior = 0x7f110081;
    /**
     * A gap-free run begins here: 0x7f110082 through 0x7f1100b3 is 0x31 plus one, 50 values for
     * the 50 fields down to the end of this block.
     */
    public static final int apptentive_about_description = 0x7f110082;
    public static final int apptentive_about_description_link = 0x7f110083;
    public static final int apptentive_about_privacy = 0x7f110084;
    public static final int apptentive_about_privacy_link = 0x7f110085;
    public static final int apptentive_about_title = 0x7f110086;
    public static final int apptentive_dismiss_placeholder = 0x7f110087;
    public static final int apptentive_distribution = 0x7f110088;
    public static final int apptentive_distribution_version = 0x7f110089;
    public static final int apptentive_do_you_love_this_app = 0x7f11008a;
    public static final int apptentive_email = 0x7f11008b;
    public static final int apptentive_failed = 0x7f11008c;
    public static final int apptentive_font_family_default_material = 0x7f11008d;
    public static final int apptentive_font_family_default_medium_material = 0x7f11008e;
    public static final int apptentive_instruction_text_separator = 0x7f11008f;
    public static final int apptentive_message_center_attachments_list = 0x7f110090;
    public static final int apptentive_message_center_content_description_attach_button = 0x7f110091;
    public static final int apptentive_message_center_content_description_attachment = 0x7f110092;
    public static final int apptentive_message_center_content_description_attachment_add = 0x7f110093;
    public static final int apptentive_message_center_content_description_attachment_delete = 0x7f110094;
    public static final int apptentive_message_center_content_description_attachments_list = 0x7f110095;
    public static final int apptentive_message_center_content_description_back_button = 0x7f110096;
    public static final int apptentive_message_center_content_description_close_button = 0x7f110097;
    public static final int apptentive_message_center_content_description_send_button = 0x7f110098;
    public static final int apptentive_message_center_fab_content_description = 0x7f110099;
    public static final int apptentive_message_center_no_connection = 0x7f11009a;
    public static final int apptentive_message_center_server_error = 0x7f11009b;
    public static final int apptentive_message_center_title = 0x7f11009c;
    public static final int apptentive_name = 0x7f11009d;
    public static final int apptentive_no = 0x7f11009e;
    public static final int apptentive_no_thanks = 0x7f11009f;
    public static final int apptentive_ok = 0x7f1100a0;
    public static final int apptentive_oops = 0x7f1100a1;
    public static final int apptentive_optional = 0x7f1100a2;
    public static final int apptentive_powered_by_apptentive = 0x7f1100a3;
    public static final int apptentive_rate_this_app = 0x7f1100a4;
    public static final int apptentive_rating_error = 0x7f1100a5;
    public static final int apptentive_rating_message_fs = 0x7f1100a6;
    public static final int apptentive_rating_provider_no_amazon_appstore = 0x7f1100a7;
    public static final int apptentive_rating_provider_no_google_play = 0x7f1100a8;
    public static final int apptentive_rating_provider_no_mikandi = 0x7f1100a9;
    public static final int apptentive_rating_remind = 0x7f1100aa;
    public static final int apptentive_required = 0x7f1100ab;
    public static final int apptentive_sent = 0x7f1100ac;
    public static final int apptentive_survey_content_description_close_button = 0x7f1100ad;
    public static final int apptentive_survey_send_response = 0x7f1100ae;
    public static final int apptentive_survey_singleline_hint = 0x7f1100af;
    public static final int apptentive_thank_you = 0x7f1100b0;
    public static final int apptentive_thanks = 0x7f1100b1;
    public static final int apptentive_version = 0x7f1100b2;
    public static final int apptentive_yes = 0x7f1100b3;

    /**
     * After the blank line the values resume at 0x7f1100b8, skipping 0xb4 to 0xb7, then step
     * unevenly to 0xbb, 0xcc and 0xce.
     */
    public static final int bonus_offer_expires_on = 0x7f1100b8;

    public static final int bottom_sheet_behavior = 0x7f1100bb;

    public static final int business = 0x7f1100cc;

    public static final int button_back_alert = 0x7f1100ce;

    /**
     * Blank final set to 0x7f1100cf in the static block, between 0x7f1100ce and 0x7f1100d1; not
     * being a compile-time constant, it cannot appear as a case label in a switch statement.
     */
    public static final int button_call_us_alert;

    public static final int button_got_it_alert = 0x7f1100d1;

    /**
     * Gets 0x7f1100d2 from the static block, and the initialized field below holds 0x7f1100d3, so
     * blank and inline values interleave with no gap.
     */
    public static final int button_logout_alert;
    public static final int button_next_alert = 0x7f1100d3;

    /**
     * Gets 0x7f1100d7, leaving 0xd4 to 0xd6 unused before it and 0xd8 to 0xde unused before the
     * next field at 0x7f1100df.
     */
    public static final int button_retry_alert;
    /**
     * Five consecutive values, 0x7f1100df to 0x7f1100e3, after which the next field jumps to
     * 0x7f110115.
     */
    public static final int campaign_expires_in_x_days = 0x7f1100df;
    public static final int campaign_expires_on = 0x7f1100e0;
    public static final int campaign_expires_today = 0x7f1100e1;
    public static final int campaign_expires_tomorrow = 0x7f1100e2;
    public static final int campaign_valid_for_x_days = 0x7f1100e3;
    public static final int character_counter_content_description = 0x7f110115;
    public static final int character_counter_overflowed_content_description = 0x7f110116;
    public static final int character_counter_pattern = 0x7f110117;
    public static final int characters_accepted = 0x7f110118;
    public static final int chip_text = 0x7f11011d;
    public static final int clear_text_end_icon_content_description = 0x7f11011e;
    /**
     * Eighteen consecutive values start here, 0x7f110123 through 0x7f110134: 0x134 minus 0x123 is
     * 0x11, which is 17, plus one for the first.
     */
    public static final int common_google_play_services_enable_button = 0x7f110123;
    public static final int common_google_play_services_enable_text = 0x7f110124;
    public static final int common_google_play_services_enable_title = 0x7f110125;
    public static final int common_google_play_services_install_button = 0x7f110126;
    public static final int common_google_play_services_install_text = 0x7f110127;
    public static final int common_google_play_services_install_title = 0x7f110128;
    public static final int common_google_play_services_notification_channel_name = 0x7f110129;
    public static final int common_google_play_services_notification_ticker = 0x7f11012a;
    public static final int common_google_play_services_unknown_issue = 0x7f11012b;
    public static final int common_google_play_services_unsupported_text = 0x7f11012c;
    public static final int common_google_play_services_update_button = 0x7f11012d;
    public static final int common_google_play_services_update_text = 0x7f11012e;
    public static final int common_google_play_services_update_title = 0x7f11012f;
    public static final int common_google_play_services_updating_text = 0x7f110130;
    public static final int common_google_play_services_wear_update_text = 0x7f110131;
    public static final int common_open_on_phone = 0x7f110132;
    public static final int common_signin_button_text = 0x7f110133;
    public static final int common_signin_button_text_long = 0x7f110134;
    public static final int connect_with_paypal = 0x7f11013d;

    /**
     * Six blank finals in a row. The static block gives the first 0x7f11013e and the other five
     * 0x7f11014e through 0x7f110152, so those five together with deep_link_scheme at 0x7f110153
     * make six consecutive values.
     */
    public static final int consent_management_country;
    public static final int deep_link_host_add_card;
    public static final int deep_link_host_home_screen;
    public static final int deep_link_host_registration;
    public static final int deep_link_host_rewards;
    public static final int deep_link_host_station_finder;
    /**
     * Initialized inline, so unlike the five deep_link fields above it is a compile-time constant
     * and fits where Java demands one, such as an annotation argument.
     */
    public static final int deep_link_scheme = 0x7f110153;
    /**
     * Values skip 0x7f11015e, 0x7f11015f and 0x7f110165 across these lines, so the run is not
     * contiguous though it looks uniform.
     */
    public static final int details_account_address_line_2 = 0x7f11015d;
    public static final int details_account_date_of_birth = 0x7f110160;
    public static final int details_account_house_number = 0x7f110161;
    public static final int details_account_mobile_phone_number = 0x7f110162;
    public static final int details_account_person_title = 0x7f110163;
    public static final int details_account_postcode = 0x7f110164;
    public static final int details_account_town = 0x7f110166;
    public static final int details_account_your_address_label = 0x7f110167;
    public static final int dialog_call_no = 0x7f110169;

    /**
     * Six blank finals separated by blank lines; the static block assigns 0x7f11016b, 0x7f11016c,
     * then 0x7f11016e to 0x7f110171, so 0x7f11016d is the only value skipped between the first
     * pair and the last four.
     */
    public static final int dialog_internet_connection_message;

    public static final int dialog_internet_connection_title;

    public static final int dialog_log_out_message;

    public static final int dialog_log_out_negative;

    public static final int dialog_log_out_positive;

    public static final int dialog_log_out_title;

    /**
     * Inline values resume at 0x7f110173, past an unused 0x7f110172 after the last blank final
     * above.
     */
    public static final int dialog_report_a_problem_message = 0x7f110173;
    public static final int dialog_report_a_problem_title = 0x7f110174;
    public static final int dr = 0x7f110178;
    public static final int drive_carbon_neutral_url = 0x7f11017c;

    /**
     * Blank final later set to 0x7f1101a0; the difference from the 0x7f11017c above is 0x24, so 35
     * values between them are unused.
     */
    public static final int enable_google_play;

    public static final int enter_mobile_number_description = 0x7f1101a1;
    public static final int enter_mobile_number_title = 0x7f1101a2;

    /**
     * Blank final set to 0x7f1101a3, placed before errorNotLoggedIn at 0x7f1101a4 and
     * error_icon_content_description at 0x7f1101a5 because names sort by character code: the
     * shorter prefix first, then uppercase N (0x4E) before underscore (0x5F).
     */
    public static final int error;

    public static final int errorNotLoggedIn = 0x7f1101a4;
    public static final int error_icon_content_description = 0x7f1101a5;
    public static final int error_title = 0x7f1101aa;
    public static final int exposed_dropdown_menu_content_description = 0x7f1101b2;
    public static final int fab_transformation_scrim_behavior = 0x7f1101b4;
    public static final int fab_transformation_sheet_behavior = 0x7f1101b5;
    public static final int faq_text = 0x7f1101b6;
    public static final int faq_url = 0x7f1101b8;
    public static final int fcm_fallback_notification_channel_label = 0x7f1101ba;
    public static final int firebase_dynamic_link_host = 0x7f1101cb;
    public static final int firebase_dynamic_link_scheme = 0x7f1101cc;
    public static final int first_name = 0x7f1101cd;
    public static final int gcm_fallback_notification_channel_label = 0x7f1101ed;
    public static final int general_error_message = 0x7f1101ee;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101fc;
    public static final int how_to_url = 0x7f1101fe;
    public static final int icon_content_description = 0x7f1101ff;
    public static final int last_name = 0x7f110209;

    /**
     * ld_message and ld_title are blank finals set to 0x7f11020a and 0x7f11020b, right after the
     * 0x7f110209 above and before 0x7f11020c below, so all four values are consecutive though only
     * two are constants.
     */
    public static final int ld_message;

    public static final int ld_title;

    public static final int ld_update_button = 0x7f11020c;
    public static final int loyalty_please_use_the_pump_and_pay_in_store_text = 0x7f110227;
    public static final int loyalty_scheduled_downtime_title = 0x7f110228;
    public static final int loyalty_sorry_for_the_inconvenience_text = 0x7f110229;
    public static final int menu_item_account_string = 0x7f11022b;
    /**
     * miss, mixed, mobile_number_subtitle, mr, mrs and ms follow character order and their values
     * follow it too: 0x22d, 0x22e, 0x22f, then 0x232 to 0x234.
     */
    public static final int miss = 0x7f11022d;
    public static final int mixed = 0x7f11022e;
    public static final int mobile_number_subtitle = 0x7f11022f;
    public static final int mr = 0x7f110232;
    public static final int mrs = 0x7f110233;
    public static final int ms = 0x7f110234;
    /**
     * A run of 34 consecutive values starts here, 0x7f110235 through 0x7f110256: 0x256 minus 0x235
     * is 0x21, or 33, plus one.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f110235;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110236;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110237;
    public static final int mtrl_picker_a11y_next_month = 0x7f110238;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110239;
    public static final int mtrl_picker_announce_current_selection = 0x7f11023a;
    public static final int mtrl_picker_cancel = 0x7f11023b;
    public static final int mtrl_picker_confirm = 0x7f11023c;
    public static final int mtrl_picker_date_header_selected = 0x7f11023d;
    public static final int mtrl_picker_date_header_title = 0x7f11023e;
    public static final int mtrl_picker_date_header_unselected = 0x7f11023f;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f110240;
    public static final int mtrl_picker_invalid_format = 0x7f110241;
    public static final int mtrl_picker_invalid_format_example = 0x7f110242;
    public static final int mtrl_picker_invalid_format_use = 0x7f110243;
    public static final int mtrl_picker_invalid_range = 0x7f110244;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110245;
    public static final int mtrl_picker_out_of_range = 0x7f110246;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110247;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110248;
    public static final int mtrl_picker_range_header_selected = 0x7f110249;
    public static final int mtrl_picker_range_header_title = 0x7f11024a;
    public static final int mtrl_picker_range_header_unselected = 0x7f11024b;
    public static final int mtrl_picker_save = 0x7f11024c;
    public static final int mtrl_picker_text_input_date_hint = 0x7f11024d;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11024e;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11024f;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f110250;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f110251;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110252;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110253;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110254;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110255;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110256;
    /**
     * Twelve consecutive values, 0x7f110259 to 0x7f110264; navigation_view_pre_order_title
     * precedes navigation_view_preorder_title because underscore (0x5F) sorts before lowercase o
     * (0x6F).
     */
    public static final int navigation_view_bp_preorder_app_title = 0x7f110259;
    public static final int navigation_view_dashboard_title = 0x7f11025a;
    public static final int navigation_view_header_title = 0x7f11025b;
    public static final int navigation_view_logo_description = 0x7f11025c;
    public static final int navigation_view_logout_title = 0x7f11025d;
    public static final int navigation_view_loyalty_title = 0x7f11025e;
    public static final int navigation_view_pay_for_fuel_title = 0x7f11025f;
    public static final int navigation_view_pick_your_site_title = 0x7f110260;
    public static final int navigation_view_pre_order_title = 0x7f110261;
    public static final int navigation_view_preorder_title = 0x7f110262;
    public static final int navigation_view_station_finder_title = 0x7f110263;
    public static final int navigation_view_wallet_title = 0x7f110264;
    public static final int no = 0x7f11026a;
    /**
     * These six names take six consecutive values, 0x7f11026f to 0x7f110274.
     */
    public static final int offer_expires_days = 0x7f11026f;
    public static final int offer_expires_in_x_days = 0x7f110270;
    public static final int offer_expires_on = 0x7f110271;
    public static final int offer_expires_today = 0x7f110272;
    public static final int offer_expires_tomorrow = 0x7f110273;
    public static final int offer_expires_weeks = 0x7f110274;
    public static final int offers_bpme_reward_text = 0x7f110276;
    public static final int offers_everyday_reward_text = 0x7f11027a;
    public static final int other = 0x7f11028c;
    public static final int password_toggle_content_description = 0x7f110291;
    public static final int path_password_eye = 0x7f1102a0;
    public static final int path_password_eye_mask_strike_through = 0x7f1102a1;
    public static final int path_password_eye_mask_visible = 0x7f1102a2;
    public static final int path_password_strike_through = 0x7f1102a3;
    public static final int pay_with_points_not_enough_points_message = 0x7f1102b2;
    public static final int personal = 0x7f1102bd;
    /**
     * The steps grow from here: 0x2cd to 0x30e is 0x41, 65 apart, and 0x30f to 0x32e is 0x1f, 31
     * apart.
     */
    public static final int pff_bpme_rewards_title = 0x7f1102cd;
    public static final int pff_loyalty_error_28_days_text = 0x7f11030e;
    public static final int pff_loyalty_error_text = 0x7f11030f;
    public static final int pff_payment_method_value = 0x7f11032e;

    /**
     * phone_number_in_3_groups and privacy_url are blank finals set to 0x7f11037c and 0x7f11038d;
     * privacy_url_freebees_offers, whose name extends privacy_url, sorts after it and holds
     * 0x7f11038e, one higher.
     */
    public static final int phone_number_in_3_groups;
    public static final int privacy_url;
    public static final int privacy_url_freebees_offers = 0x7f11038e;
    public static final int rating_bar_disabled = 0x7f110393;
    public static final int rating_bar_enabled = 0x7f110394;
    public static final int report_a_problem_call_no = 0x7f1103e8;
    public static final int search_menu_title = 0x7f110405;
    public static final int settings_menu_sign_out = 0x7f110412;
    public static final int settings_menu_string = 0x7f110413;

    /**
     * Last blank final in declaration order; the static block gives it 0x7f110418, between
     * 0x7f110413 above and 0x7f11041b below.
     */
    public static final int snackbar_close_button;
    /**
     * Six consecutive values, 0x7f11041b to 0x7f110420.
     */
    public static final int splash_allow_to_use_location_text = 0x7f11041b;
    public static final int splash_enable_location_services = 0x7f11041c;
    public static final int splash_get_ready_text = 0x7f11041d;
    public static final int splash_location_header = 0x7f11041e;
    public static final int splash_logging_you_in = 0x7f11041f;
    public static final int splash_pin_icon_content_description = 0x7f110420;
    public static final int status_bar_notification_info_overflow = 0x7f110447;
    /**
     * Seventeen consecutive values, 0x7f11044c to 0x7f11045c (0x10 apart plus one), covering every
     * field with the tdl_ prefix.
     */
    public static final int tdl_faq = 0x7f11044c;
    public static final int tdl_final_amount_charged = 0x7f11044d;
    public static final int tdl_fuel_type = 0x7f11044e;
    public static final int tdl_instant_win_label = 0x7f11044f;
    public static final int tdl_litres_fueled = 0x7f110450;
    public static final int tdl_location_text_title = 0x7f110451;
    public static final int tdl_missed_points_label = 0x7f110452;
    public static final int tdl_nectar_card_number = 0x7f110453;
    public static final int tdl_nectar_points_earned = 0x7f110454;
    public static final int tdl_new_nectar_balance = 0x7f110455;
    public static final int tdl_price_per_litre = 0x7f110456;
    public static final int tdl_pump_number = 0x7f110457;
    public static final int tdl_subtotal = 0x7f110458;
    public static final int tdl_summary_text_title = 0x7f110459;
    public static final int tdl_time_of_payment = 0x7f11045a;
    public static final int tdl_transaction_summary_bp_logo_description = 0x7f11045b;
    public static final int tdl_view_full_transaction_receipt = 0x7f11045c;
    public static final int terms_url = 0x7f110461;
    public static final int title_alert_something_wrong = 0x7f110466;
    /**
     * Values step unevenly here, 0x46e, 0x472, 0x480, 0x481, 0x482, 0x484, so fields sharing a
     * prefix need not hold adjacent numbers.
     */
    public static final int transaction_summary_bonus_reward_points_earned_row = 0x7f11046e;
    public static final int transaction_summary_earn_fail_text = 0x7f110472;
    public static final int transaction_summary_reward_balance_row = 0x7f110480;
    public static final int transaction_summary_reward_card_number_row = 0x7f110481;
    public static final int transaction_summary_reward_points_earned_row = 0x7f110482;
    public static final int transaction_summary_tap_to_join = 0x7f110484;
    public static final int uk_phone_number_prefix = 0x7f110497;
    public static final int uk_phone_number_prefix_to_display = 0x7f110498;
    public static final int unknown_error_message = 0x7f1104a4;
    public static final int unknown_error_title = 0x7f1104a5;
    public static final int update_error_message = 0x7f1104aa;
    public static final int wallet_account_update_optional = 0x7f1104d2;
    public static final int wallet_account_update_required = 0x7f1104d3;
    /**
     * Highest value in the class, 0x7f1104e8; every other field, inline or blank, holds a smaller
     * one.
     */
    public static final int yes = 0x7f1104e8;

    static {
        // Static initializer: Java runs it once when the class is first initialized, after the
        // inline constants are already set. It must assign each of the 25 blank finals exactly
        // once, since dropping or repeating an assignment is a compile error, and it assigns them
        // in the same order they are declared.
        account_registration_incomplete_title = 0x7f110053;
        account_something_went_wrong_while_setting_up_your_account_text = 0x7f110056;
        account_today_label = 0x7f110059;
        button_call_us_alert = 0x7f1100cf;
        button_logout_alert = 0x7f1100d2;
        button_retry_alert = 0x7f1100d7;
        // consent_management_country gets 0x7f11013e, then the five deep_link_host fields take
        // 0x7f11014e to 0x7f110152 in declaration order.
        consent_management_country = 0x7f11013e;
        deep_link_host_add_card = 0x7f11014e;
        deep_link_host_home_screen = 0x7f11014f;
        deep_link_host_registration = 0x7f110150;
        deep_link_host_rewards = 0x7f110151;
        deep_link_host_station_finder = 0x7f110152;
        // The six dialog fields take 0x7f11016b, 0x7f11016c and 0x7f11016e to 0x7f110171; a read
        // from another class triggers this block first, so such a caller sees these values rather
        // than the default 0.
        dialog_internet_connection_message = 0x7f11016b;
        dialog_internet_connection_title = 0x7f11016c;
        dialog_log_out_message = 0x7f11016e;
        dialog_log_out_negative = 0x7f11016f;
        dialog_log_out_positive = 0x7f110170;
        dialog_log_out_title = 0x7f110171;
        enable_google_play = 0x7f1101a0;
        error = 0x7f1101a3;
        // ld_message and ld_title get the consecutive values 0x7f11020a and 0x7f11020b, in the
        // order they were declared.
        ld_message = 0x7f11020a;
        ld_title = 0x7f11020b;
        phone_number_in_3_groups = 0x7f11037c;
        privacy_url = 0x7f11038d;
        // Last assignment; once this line runs, every field of the class holds its final value.
        snackbar_close_button = 0x7f110418;
    }
}
