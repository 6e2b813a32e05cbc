/*
 * Holds named int identifiers, grouped loosely by feature prefix, so callers can look up text
 * through a field instead of a bare number. There are two kinds of field. Most carry a literal
 * initializer and are constant expressions. The rest are declared blank and get their values in
 * the static block at the end. Nothing here computes or checks anything: callers read a field and
 * pass the number to their own lookup. The two kinds reach callers differently, as the field
 * comments describe.
 */
package com.bp.mobile.bpme.onboardinglibrary;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the implicit
 * public one exists, but there is no instance state and every member is static. Each field is
 * public, so any class can read it, and final, so no code can change it once set.
 */
public final class OnboardingStringResources {

    /**
     * This is a blank final, so its value comes from the static block. A read from another class
     * happens at run time. If it is the first use of this class, it triggers class initialization,
     * which runs that block before the value is returned. It is not a constant expression, so it
     * cannot be a switch case label or an annotation value.
     */
    public static final int phone_already_registered_dialog_title;
    /**
     * Also blank; the static block sets it to 2131820669. A caller that copies it into its own
     * static field gets the value as it stands once this class has finished initializing.
     */
    public static final int app_name;

    /**
     * Both fields here are blank finals. Their literals live in the static block:
     * mobile_number_subtitle is 2131821103 and registration_login is 2131821517.
     */
    public static final int mobile_number_subtitle;
    public static final int registration_login;

    /**
     * The fields ending in _url hold an int like every other field here, not text. Whatever they
     * stand for is resolved by the caller's lookup, not by this class.
     */
    public static final int privacy_title;
    public static final int privacy_url;
    public static final int security_title;
    public static final int safety_title;
    public static final int terms_title;
    public static final int terms_url;
    public static final int terms_web_title;
    public static final int tutorial_title_first_page;
    public static final int tutorial_title_second_page;
    public static final int tutorial_title_third_page;
    public static final int tutorial_description_first_page;
    public static final int tutorial_description_second_page;
    public static final int tutorial_description_third_page;
    public static final int tutorial_loading_strategy_type;
    public static final int tutorial_next_button;
    /**
     * Unlike its blank neighbours in this tutorial run, this field has an inline literal, so it is
     * a constant expression. A class that uses it gets 2131821714 copied in when that class is
     * built. It keeps that number until it is rebuilt, even if the value here changes.
     * tutorial_next_button, set later to 2131821713, is exactly one below it.
     */
    public static final int tutorial_previous_button = 2131821714;
    public static final int tutorial_done_button;


    /**
     * Blank, and assigned 2131821742 in the static block. As a plain int field it can be compared
     * or passed like any other field, but it cannot label a switch case.
     */
    public static final int verification_code;

    /**
     * Every field in this error and login group is a blank final. For example, the static block
     * gives error_timeout 2131820969 and error_title 2131820970, one apart, following the
     * alphabetical order of their names.
     */
    public static final int error_timeout;
    public static final int error_title;
    public static final int splash_logging_you_in;
    public static final int login_title;
    public static final int internet_connection_lost_message;
    public static final int login_session_expired_message;

    /**
     * The static block assigns help_sms 2131820857, info_details 2131820858, stop_sms 2131820859
     * and title 2131820860. The values rise in the alphabetical order of the names, not in the
     * order they are declared here.
     */
    public static final int communication_title;
    public static final int communication_privacy_help_sms;
    public static final int communication_privacy_stop_sms;
    public static final int communication_privacy_info_details;

    /**
     * No field from here down to registration_email_error_message has an initializer. Each one
     * needs exactly one assignment in the static block; leaving one out, or assigning it twice,
     * stops the class from compiling.
     */
    public static final int registration_title;
    public static final int registration_mobile_number_title;
    public static final int registration_number_info;
    public static final int registration_send_verify_button;
    public static final int registration_verification_code_title;
    public static final int registration_enter_code_info;
    public static final int registration_verify_button;
    public static final int registration_welcome_title;
    public static final int registration_success_title;
    public static final int registration_get_ready_text;
    public static final int registration_allow_to_use_location_text;
    public static final int registration_location_services_title;
    public static final int registration_language;
    public static final int registration_country;
    public static final int registration_referral_code_error_message;
    public static final int registration_first_name_error_message;
    public static final int registration_last_name_error_message;
    public static final int registration_verify_code_error_message;
    /**
     * The description is 2131821496 and the title is 2131821497. The description sorts first by
     * name, so it gets the lower value even though it is declared first.
     */
    public static final int registration_email_address_already_registered_description;
    public static final int registration_email_address_already_registered_title;
    public static final int registration_email_error_message;

    /**
     * This pair is blank: message is 2131821189 and title is 2131821190, again in name order.
     */
    public static final int onboarding_email_bpme_failed_message;
    public static final int onboarding_email_bpme_failed_title;

    /**
     * This run mixes the two kinds. The name-info and hint fields with literals are constant
     * expressions, while phone_number_hint, account_update_info_label and
     * accept_terms_account_update are blank. Turning a field from one kind into the other changes
     * whether callers need rebuilding to see a new value, and whether a case label can use it.
     */
    public static final int registration_name_info_text = 2131821519;
    public static final int phone_number_hint;
    public static final int registration_referral_hint = 2131821525;
    public static final int registration_first_name_hint = 2131821505;
    public static final int registration_last_name_hint = 2131821515;
    public static final int account_update_info_label;
    public static final int accept_terms_account_update;

    /**
     * safety_info_text (2131821568), safety_text (2131821569) and safety_title (2131821570) are
     * consecutive although declared far apart. Of the three, safety_title is the only blank one.
     */
    public static final int safety_info_text = 2131821568;

    public static final int offers_bpme_reward_text = 2131821174;
    public static final int offers_everyday_reward_text = 2131821178;

    /**
     * update_error_message is a constant expression at 2131821738. The next value, 2131821739,
     * belongs to the blank update_user_account_error_message just below, so the two kinds of field
     * interleave freely in value.
     */
    public static final int update_error_message = 2131821738;
    public static final int update_user_account_error_message;
    public static final int unknown_error_title = 2131821733;
    public static final int unknown_error_message = 2131821732;
    /**
     * offer_expires_days (2131821167), this field (2131821168), offer_expires_on (2131821169),
     * offer_expires_today (2131821170), offer_expires_tomorrow (2131821171) and
     * offer_expires_weeks (2131821172) are consecutive, yet they are declared in three separate
     * places.
     */
    public static final int offer_expires_in_x_days = 2131821168;
    public static final int phone_number_in_3_groups = 2131821436;
    public static final int logout_button_text = 2131821090;
    public static final int account_today_label = 2131820633;

    /**
     * Values follow name order, not declaration order: message 2131820910, negative 2131820911,
     * positive 2131820912, title 2131820913. So the title is declared first but has the highest
     * value.
     */
    public static final int dialog_log_out_title = 2131820913;
    public static final int dialog_log_out_message = 2131820910;
    public static final int dialog_log_out_negative = 2131820911;
    public static final int dialog_log_out_positive = 2131820912;

    /**
     * This field is separate from report_a_problem_call_no further down, which holds 2131821544.
     * The two names share a suffix but not a value.
     */
    public static final int dialog_call_no = 2131820905;

    /**
     * The button_*_alert fields are scattered through the class: back 2131820750, call_us
     * 2131820751, got_it 2131820753, logout 2131820754, next 2131820755 and retry 2131820759.
     * Search for them by prefix, not by position.
     */
    public static final int button_back_alert = 2131820750;
    public static final int button_retry_alert = 2131820759;
    public static final int dialog_internet_connection_message = 2131820907;
    public static final int dialog_internet_connection_title = 2131820908;
    /**
     * no_internet_connexion, internet_connection_is_down (2131821061) and the blank
     * internet_connection_lost_message (2131821062) are three distinct fields with distinct
     * values. A caller has to name the one it means.
     */
    public static final int no_internet_connexion = 2131821164;
    public static final int processing = 2131821455;
    /**
     * error (2131820963) and errorNotLoggedIn (2131820964) are adjacent. The capital N sorts
     * before the underscore in name order, so the error_ fields start after them, at 2131820965
     * for error_icon_content_description.
     */
    public static final int error = 2131820963;

    public static final int payment_security = 2131821244;
    public static final int secured_checkout = 2131821575;
    public static final int connect_with_paypal = 2131820861;

    /**
     * Declaration order is reversed against value order here: please_use 2131821095,
     * scheduled_downtime_title 2131821096, sorry 2131821097.
     */
    public static final int loyalty_sorry_for_the_inconvenience_text = 2131821097;
    public static final int loyalty_please_use_the_pump_and_pay_in_store_text = 2131821095;
    public static final int loyalty_scheduled_downtime_title = 2131821096;
    /**
     * The details_account_ values also follow name order rather than declaration order.
     * address_line_2 is lowest at 2131820893, and your_address_label, declared first, is highest
     * at 2131820903.
     */
    public static final int details_account_your_address_label = 2131820903;
    public static final int details_account_person_title = 2131820899;
    public static final int details_account_date_of_birth = 2131820896;
    public static final int details_account_mobile_phone_number = 2131820898;
    public static final int details_account_postcode = 2131820900;
    public static final int details_account_town = 2131820902;
    public static final int details_account_address_line_2 = 2131820893;
    public static final int details_account_house_number = 2131820897;

    /**
     * pff_loyalty_error_28_days_text (2131821326) sorts before pff_loyalty_error_text (2131821327)
     * because a digit sorts before a letter. That is why the field declared second has the lower
     * value.
     */
    public static final int pff_loyalty_error_text = 2131821327;
    public static final int pff_loyalty_error_28_days_text = 2131821326;

    public static final int offer_expires_days = 2131821167;
    public static final int cta_resend_code = 2131820876;
    public static final int button_logout_alert = 2131820754;
    public static final int amount_to_spend_until_expiration = 2131820667;
    /**
     * something_went_wrong_message is a blank final, assigned 2131821594 in the static block. It
     * is the one field in this short run that cannot label a switch case.
     */
    public static final int something_went_wrong_message;

    /**
     * Every field from here through unique_phone_number_information_dialog_message carries a
     * literal, so each one is a constant expression. Their numbers interleave with the blank
     * registration_ fields above. For example, registration_verify_email_info is 2131821535, just
     * above the blank registration_verify_code_error_message at 2131821534.
     */
    public static final int registration_verify_email_info = 2131821535;
    public static final int registration_open_email_app = 2131821521;
    public static final int resend_code = 2131821546;
    public static final int registration_check_your_email_instructions = 2131821492;
    public static final int registration_your_email_label = 2131821541;
    public static final int registration_your_email_are_you_sure = 2131821539;
    public static final int registration_add_email_button = 2131821485;
    public static final int registration_check_your_email = 2131821491;
    public static final int registration_done = 2131821495;
    public static final int transaction_summary_tap_to_join = 2131821700;
    public static final int registration_email_info = 2131821500;
    public static final int registration_agreement_info = 2131821486;
    public static final int registration_your_name_label = 2131821542;
    public static final int registration_confirm_button = 2131821493;
    public static final int registration_your_email_hint = 2131821540;
    public static final int registration_verify_phone_error_message = 2131821536;
    public static final int registration_enable_location_services = 2131821501;
    public static final int registration_resend_code_title = 2131821527;
    public static final int registration_pin_icon_content_description = 2131821522;
    public static final int registration_email_icon_content_description = 2131821499;
    public static final int registration_info_icon_content_description = 2131821511;
    public static final int registration_verify_phone_icon_content_description = 2131821537;
    public static final int registration_success_icon_content_description = 2131821529;
    /**
     * accept_terms_account_update, set to 2131820572 in the static block, is just below
     * accept_terms_body_text at 2131820573. The accept_terms_ fields here run from 2131820573 to
     * 2131820577 in name order. accept_terms_updated_text, declared far below, continues the run
     * at 2131820578.
     */
    public static final int accept_terms_header_text = 2131820574;
    public static final int accept_terms_text = 2131820577;
    public static final int accept_terms_please_accept = 2131820576;
    public static final int accept_terms_logout = 2131820575;
    public static final int accept_terms_body_text = 2131820573;
    public static final int unique_phone_number_information_dialog_title = 2131821728;
    public static final int unique_phone_number_information_dialog_message = 2131821727;

    /**
     * Five almost_there_ values are consecutive but split between the two kinds. The title
     * (2131820663) and description (2131820660) are blank. The button text (2131820659) and the
     * dialog pair (2131820661 and 2131820662) are literals.
     */
    public static final int almost_there_title;
    public static final int almost_there_description;
    public static final int almost_there_button_text = 2131820659;
    public static final int how_to_title = 2131821053;
    public static final int how_to_url = 2131821054;
    public static final int menu_item_account_string = 2131821099;
    public static final int settings_menu_sign_out = 2131821586;
    public static final int settings_menu_string = 2131821587;
    public static final int snackbar_close_button = 2131821592;

    public static final int account_details_privacy = 2131820601;

    public static final int registration_bpme_content_description = 2131821490;
    public static final int registration_back_icon_content_description = 2131821489;

    /**
     * Short generic names such as any, other, mixed and code are easy to hide when statically
     * imported. A local variable or parameter with the same name shadows the imported field.
     */
    public static final int any = 2131820668;
    public static final int other = 2131821196;
    public static final int mixed = 2131821102;
    public static final int code = 2131820833;
    public static final int search_menu_title = 2131821573;

    public static final int marketing_title = 2131821098;

    /**
     * Value order again differs from declaration order: call_support_button 2131820612,
     * cancel_button 2131820613, message 2131820614.
     */
    public static final int communication_confirm = 2131820853;
    public static final int account_locked_message = 2131820614;
    public static final int account_locked_call_support_button = 2131820612;
    public static final int account_locked_cancel_button = 2131820613;

    /**
     * splash_logging_you_in, declared near the top, is the only blank splash_ field. Its
     * 2131821599 falls between splash_location_header (2131821598) and
     * splash_pin_icon_content_description (2131821600).
     */
    public static final int splash_get_ready_text = 2131821597;
    public static final int splash_enable_location_services = 2131821596;
    public static final int splash_allow_to_use_location_text = 2131821595;
    public static final int splash_pin_icon_content_description = 2131821600;
    public static final int splash_location_header = 2131821598;

    public static final int rating_bar_disabled = 2131821459;
    public static final int rating_bar_enabled = 2131821460;

    /**
     * These abc_ fields hold 27 consecutive values, from 2131820544 to 2131820570, rising by one
     * per field in declaration order. No field in the class holds a smaller value.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * path_password_eye and the three path_password_ fields after it hold the consecutive values
     * 2131821216 to 2131821219. The password_toggle_content_description field, at 2131821201, is
     * not part of that run.
     */
    public static final int password_toggle_content_description = 2131821201;
    public static final int path_password_eye = 2131821216;
    public static final int path_password_eye_mask_strike_through = 2131821217;
    public static final int path_password_eye_mask_visible = 2131821218;
    public static final int path_password_strike_through = 2131821219;
    /**
     * Declaration order differs from value order: content_description 2131820821, overflowed
     * 2131820822, pattern 2131820823.
     */
    public static final int character_counter_content_description = 2131820821;
    public static final int character_counter_pattern = 2131820823;
    public static final int character_counter_overflowed_content_description = 2131820822;
    public static final int bottom_sheet_behavior = 2131820731;
    /**
     * The 50 values from 2131820674 through 2131820723 all belong to fields with this shared
     * prefix. One of them, the dismiss_placeholder field at 2131820679, is declared far below.
     * Within this run the version field comes first with 2131820722, so declaration order here
     * follows neither name nor value.
     */
    public static final int apptentive_version = 2131820722;
    public static final int apptentive_about_title = 2131820678;
    public static final int apptentive_about_description = 2131820674;
    public static final int apptentive_about_description_link = 2131820675;
    public static final int apptentive_about_privacy = 2131820676;
    public static final int apptentive_about_privacy_link = 2131820677;
    public static final int apptentive_message_center_server_error = 2131820699;
    public static final int apptentive_message_center_no_connection = 2131820698;
    public static final int apptentive_thank_you = 2131820720;
    public static final int apptentive_message_center_title = 2131820700;
    public static final int apptentive_message_center_fab_content_description = 2131820697;
    public static final int apptentive_message_center_content_description_close_button = 2131820695;
    public static final int apptentive_message_center_content_description_back_button = 2131820694;
    public static final int apptentive_message_center_content_description_send_button = 2131820696;
    public static final int apptentive_message_center_content_description_attach_button = 2131820689;
    public static final int apptentive_message_center_content_description_attachments_list = 2131820693;
    public static final int apptentive_message_center_content_description_attachment = 2131820690;
    public static final int apptentive_message_center_attachments_list = 2131820688;
    public static final int apptentive_message_center_content_description_attachment_add = 2131820691;
    public static final int apptentive_message_center_content_description_attachment_delete = 2131820692;
    public static final int apptentive_powered_by_apptentive = 2131820707;
    public static final int apptentive_sent = 2131820716;
    public static final int apptentive_failed = 2131820684;
    public static final int apptentive_rating_message_fs = 2131820710;
    public static final int apptentive_do_you_love_this_app = 2131820682;
    public static final int apptentive_rate_this_app = 2131820708;
    public static final int apptentive_ok = 2131820704;
    public static final int apptentive_yes = 2131820723;
    public static final int apptentive_no_thanks = 2131820703;
    public static final int apptentive_no = 2131820702;
    public static final int apptentive_rating_remind = 2131820714;
    public static final int apptentive_oops = 2131820705;
    public static final int apptentive_thanks = 2131820721;
    public static final int apptentive_rating_error = 2131820709;
    public static final int apptentive_rating_provider_no_mikandi = 2131820713;
    public static final int apptentive_rating_provider_no_google_play = 2131820712;
    public static final int apptentive_rating_provider_no_amazon_appstore = 2131820711;
    public static final int apptentive_survey_send_response = 2131820718;
    public static final int apptentive_survey_singleline_hint = 2131820719;
    public static final int apptentive_survey_content_description_close_button = 2131820717;
    public static final int apptentive_distribution_version = 2131820681;
    public static final int apptentive_distribution = 2131820680;
    public static final int apptentive_name = 2131820701;
    public static final int apptentive_email = 2131820683;
    public static final int apptentive_required = 2131820715;
    public static final int apptentive_optional = 2131820706;
    public static final int apptentive_instruction_text_separator = 2131820687;
    public static final int apptentive_font_family_default_material = 2131820685;
    public static final int apptentive_font_family_default_medium_material = 2131820686;
    public static final int clear_text_end_icon_content_description = 2131820830;
    public static final int exposed_dropdown_menu_content_description = 2131820978;
    public static final int appbar_scrolling_view_behavior = 2131820673;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821052;
    public static final int fab_transformation_scrim_behavior = 2131820980;
    public static final int fab_transformation_sheet_behavior = 2131820981;
    public static final int error_icon_content_description = 2131820965;
    public static final int icon_content_description = 2131821055;
    /**
     * The mtrl_picker_ fields fill 2131821112 to 2131821142 without a gap, one value per field,
     * but they are not declared in value order. navigate_to_year comes first with 2131821125. The
     * three mtrl_ fields further down extend the run down to 2131821109.
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131821125;
    public static final int mtrl_picker_day_of_week_column_header = 2131821120;
    public static final int mtrl_picker_invalid_format = 2131821121;
    public static final int mtrl_picker_invalid_format_use = 2131821123;
    public static final int mtrl_picker_invalid_format_example = 2131821122;
    public static final int mtrl_picker_invalid_range = 2131821124;
    public static final int mtrl_picker_out_of_range = 2131821126;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821142;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821140;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821141;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821139;
    public static final int mtrl_picker_a11y_prev_month = 2131821113;
    public static final int mtrl_picker_a11y_next_month = 2131821112;
    public static final int mtrl_picker_announce_current_selection = 2131821114;
    public static final int mtrl_picker_cancel = 2131821115;
    public static final int mtrl_picker_confirm = 2131821116;
    public static final int mtrl_picker_date_header_selected = 2131821117;
    public static final int mtrl_picker_date_header_title = 2131821118;
    public static final int mtrl_picker_date_header_unselected = 2131821119;
    public static final int mtrl_picker_range_header_selected = 2131821129;
    public static final int mtrl_picker_range_header_title = 2131821130;
    public static final int mtrl_picker_range_header_unselected = 2131821131;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821128;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821127;
    public static final int mtrl_picker_save = 2131821132;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821135;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821134;
    public static final int mtrl_picker_text_input_date_hint = 2131821133;
    public static final int mtrl_picker_text_input_year_abbr = 2131821138;
    public static final int mtrl_picker_text_input_month_abbr = 2131821137;
    public static final int mtrl_picker_text_input_day_abbr = 2131821136;
    /**
     * From here to status_bar_notification_info_overflow, fields of many prefixes are interleaved.
     * For example, the login_ fields hold 2131821079 to 2131821089, but they are declared here,
     * further down, and, for the two blank ones, near the top.
     */
    public static final int login_register_different_account_label = 2131821086;
    public static final int next = 2131821161;
    public static final int errorNotLoggedIn = 2131820964;
    /**
     * The seventeen tdl_ fields hold 2131821644 through 2131821660, with no other field between
     * them. They are declared in several separate clusters throughout this run.
     */
    public static final int tdl_pump_number = 2131821655;
    public static final int tdl_instant_win_label = 2131821647;
    public static final int tdl_view_full_transaction_receipt = 2131821660;
    public static final int fcm_fallback_notification_channel_label = 2131820986;
    public static final int gcm_fallback_notification_channel_label = 2131821037;
    public static final int tdl_summary_text_title = 2131821657;
    public static final int tdl_new_nectar_balance = 2131821653;
    /**
     * The eighteen common_ fields hold 2131820835 through 2131820852, again contiguous in value
     * while scattered in declaration.
     */
    public static final int common_google_play_services_updating_text = 2131820848;
    public static final int common_google_play_services_unknown_issue = 2131820843;
    public static final int common_google_play_services_unsupported_text = 2131820844;
    public static final int common_google_play_services_update_button = 2131820845;
    public static final int tdl_price_per_litre = 2131821654;
    public static final int tdl_litres_fueled = 2131821648;
    public static final int common_google_play_services_update_text = 2131820846;
    public static final int tdl_fuel_type = 2131821646;
    public static final int mtrl_badge_numberless_content_description = 2131821109;
    public static final int mtrl_chip_close_icon_content_description = 2131821110;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821111;
    public static final int login_answer_security_question_hint = 2131821079;
    public static final int login_choose_security_question_hint = 2131821081;
    public static final int login_confirm_enter_security_question_label = 2131821082;
    public static final int login_email_address_label = 2131821083;
    public static final int login_enter_security_question_label = 2131821084;
    public static final int login_hello_label = 2131821085;
    public static final int login_select_your_security_question = 2131821087;
    public static final int tdl_nectar_card_number = 2131821651;
    public static final int tdl_subtotal = 2131821656;
    public static final int tdl_transaction_summary_bp_logo_description = 2131821659;
    public static final int tdl_missed_points_label = 2131821650;
    public static final int tdl_nectar_points_earned = 2131821652;
    public static final int tdl_time_of_payment = 2131821658;
    public static final int tdl_final_amount_charged = 2131821645;
    public static final int common_google_play_services_enable_button = 2131820835;
    public static final int common_google_play_services_enable_text = 2131820836;
    public static final int common_google_play_services_enable_title = 2131820837;
    public static final int common_google_play_services_install_button = 2131820838;
    public static final int common_google_play_services_install_text = 2131820839;
    public static final int common_google_play_services_install_title = 2131820840;
    public static final int tdl_faq = 2131821644;
    public static final int drive_carbon_neutral_url = 2131820924;
    public static final int tdl_location_text_title = 2131821649;
    public static final int transaction_summary_bonus_reward_points_earned_row = 2131821678;
    public static final int sms_title = 2131821591;
    public static final int ss_challengeinfo_lable = 2131821601;
    public static final int common_open_on_phone = 2131820850;
    public static final int safety_text = 2131821569;
    public static final int safety_done = 2131821566;
    public static final int safety_icon_content_description = 2131821567;
    public static final int common_google_play_services_update_title = 2131820847;
    public static final int common_google_play_services_notification_ticker = 2131820842;
    public static final int faq_text = 2131820982;
    public static final int faq_title = 2131820983;
    public static final int faq_url = 2131820984;
    public static final int report_a_problem_call_no = 2131821544;
    public static final int common_google_play_services_wear_update_text = 2131820849;
    public static final int enable_google_play = 2131820960;
    public static final int common_signin_button_text_long = 2131820852;
    public static final int common_signin_button_text = 2131820851;
    public static final int register_title = 2131821482;
    public static final int register_using_text = 2131821483;
    public static final int register_privacy_description = 2131821481;
    public static final int almost_there_dialog_title = 2131820662;
    public static final int almost_there_dialog_message = 2131820661;
    public static final int common_google_play_services_notification_channel_name = 2131820841;
    public static final int title_alert_something_wrong = 2131821670;
    public static final int title_check_your_messages = 2131821671;
    public static final int communication_info = 2131820855;
    public static final int status_bar_notification_info_overflow = 2131821639;

    /**
     * From here to the end of the field list, the names run in alphabetical order and the values
     * rise with them, from 2131820578 here to 2131821800 at the end. Blank finals such as the
     * next-but-two field sit in the same sequence.
     */
    public static final int accept_terms_updated_text = 2131820578;
    public static final int account_registration_incomplete_title = 2131820627;
    public static final int account_something_went_wrong_while_setting_up_your_account_text = 2131820630;
    public static final int account_sorry_we_could_not_store_your_preferences_at_this_time_text;
    public static final int account_sorry_we_could_not_store_your_preferences_text = 2131820632;
    public static final int active_rewards_cents_sum = 2131820646;
    public static final int active_rewards_cents_sum_two_lines = 2131820647;
    public static final int active_rewards_dollars_sum = 2131820648;
    public static final int active_rewards_dollars_sum_two_lines = 2131820649;
    public static final int additional_info_cta = 2131820652;
    public static final int additional_info_message_mandatory = 2131820653;
    public static final int additional_info_message_optional = 2131820654;
    public static final int additional_info_ok = 2131820655;
    public static final int additional_info_title = 2131820656;
    public static final int alpha_numeric_characters = 2131820664;
    public static final int apptentive_dismiss_placeholder = 2131820679;
    public static final int bonus_offer_expires_on = 2131820728;
    public static final int business = 2131820748;
    public static final int button_call_us_alert = 2131820751;
    public static final int button_got_it_alert = 2131820753;
    public static final int button_next_alert = 2131820755;
    public static final int campaign_expires_in_x_days = 2131820767;
    public static final int campaign_expires_on = 2131820768;
    public static final int campaign_expires_today = 2131820769;
    public static final int campaign_expires_tomorrow = 2131820770;
    public static final int campaign_valid_for_x_days = 2131820771;
    public static final int cancel = 2131820774;
    public static final int card_network = 2131820810;
    public static final int challInfoText = 2131820813;
    public static final int characters_accepted = 2131820824;
    public static final int chip_text = 2131820829;
    public static final int communication_icon_content_description = 2131820854;
    /**
     * Blank final, assigned 2131820862 in the static block. Like every blank field in this run, it
     * is not usable as a case label.
     */
    public static final int consent_management_country;
    public static final int continueText = 2131820874;
    /**
     * These deep_link_ fields and the firebase_dynamic_link_ pair are ints, not host or scheme
     * text. Comparing them with a string from an incoming link requires resolving them through the
     * caller's lookup first.
     */
    public static final int deep_link_host_add_card = 2131820878;
    public static final int deep_link_host_home_screen = 2131820879;
    public static final int deep_link_host_registration = 2131820880;
    public static final int deep_link_host_rewards = 2131820881;
    public static final int deep_link_host_station_finder = 2131820882;
    public static final int deep_link_scheme = 2131820883;
    public static final int dialog_report_a_problem_message = 2131820915;
    public static final int dialog_report_a_problem_title = 2131820916;
    public static final int dr = 2131820920;
    /**
     * Both enter_mobile_number_ fields are blank, with 2131820961 for the description and
     * 2131820962 for the title.
     */
    public static final int enter_mobile_number_description;
    public static final int enter_mobile_number_title;
    public static final int firebase_dynamic_link_host = 2131821003;
    public static final int firebase_dynamic_link_scheme = 2131821004;
    public static final int first_name = 2131821005;
    public static final int general_error_message = 2131821038;
    public static final int internet_connection_is_down = 2131821061;
    public static final int issuer_image = 2131821063;
    public static final int last_name = 2131821065;
    public static final int ld_message = 2131821066;
    public static final int ld_title = 2131821067;
    public static final int ld_update_button = 2131821068;
    public static final int learn_more_about_auth = 2131821069;
    public static final int login_button_label = 2131821080;
    public static final int miss = 2131821101;
    public static final int mr = 2131821106;
    public static final int mrs = 2131821107;
    public static final int ms = 2131821108;
    public static final int navigation_view_bp_preorder_app_title = 2131821145;
    public static final int navigation_view_dashboard_title = 2131821146;
    public static final int navigation_view_header_title = 2131821147;
    public static final int navigation_view_logo_description = 2131821148;
    public static final int navigation_view_logout_title = 2131821149;
    public static final int navigation_view_loyalty_title = 2131821150;
    public static final int navigation_view_pay_for_fuel_title = 2131821151;
    public static final int navigation_view_pick_your_site_title = 2131821152;
    public static final int navigation_view_pre_order_title = 2131821153;
    public static final int navigation_view_preorder_title = 2131821154;
    public static final int navigation_view_station_finder_title = 2131821155;
    public static final int navigation_view_wallet_title = 2131821156;
    public static final int need_some_help = 2131821157;
    public static final int no = 2131821162;
    public static final int offer_expires_on = 2131821169;
    public static final int offer_expires_today = 2131821170;
    public static final int offer_expires_tomorrow = 2131821171;
    public static final int offer_expires_weeks = 2131821172;
    public static final int or_string = 2131821195;
    public static final int pay_with_points_not_enough_points_message = 2131821234;
    public static final int personal = 2131821245;
    public static final int pff_bpme_rewards_title = 2131821261;
    public static final int pff_payment_method_value = 2131821358;
    /**
     * The message and button fields are blank, like the title declared at the top. The static
     * block gives message 2131821430, negative 2131821431, positive 2131821432 and title
     * 2131821433, all consecutive.
     */
    public static final int phone_already_registered_dialog_message;
    public static final int phone_already_registered_dialog_negative_button;
    public static final int phone_already_registered_dialog_positive_button;
    public static final int privacy_statement = 2131821450;
    public static final int privacy_url_freebees_offers = 2131821454;
    public static final int ps_image = 2131821457;
    public static final int registration_accept_terms_message = 2131821484;
    public static final int registration_already_have_account = 2131821488;
    /**
     * The 2 suffix makes this a separate field with its own value, 2131821504. That is one above
     * the blank registration_first_name_error_message at 2131821503, so reading the wrong one
     * yields a different identifier.
     */
    public static final int registration_first_name_error_message2 = 2131821504;
    public static final int registration_first_name_icon_content_description = 2131821506;
    public static final int registration_have_account = 2131821508;
    public static final int registration_header_description = 2131821509;
    public static final int registration_header_subtitle = 2131821510;
    public static final int registration_last_name_error_message2 = 2131821514;
    public static final int registration_prefix_number = 2131821523;
    public static final int registration_referral_label = 2131821526;
    /**
     * Blank final, set to 2131821580 in the static block. This puts it between
     * registration_referral_label (2131821526) and singe_select_challenge_info (2131821589) in the
     * rising sequence.
     */
    public static final int set_password_screen_title;
    public static final int singe_select_challenge_info = 2131821589;
    public static final int station_finder_text_title = 2131821611;
    public static final int store_title = 2131821641;
    public static final int terms_back_icon_content_description = 2131821662;
    public static final int terms_conditions_screen_title = 2131821663;
    public static final int textview = 2131821667;
    public static final int toolbar_title = 2131821672;
    public static final int transaction_summary_earn_fail_text = 2131821682;
    public static final int transaction_summary_reward_balance_row = 2131821696;
    public static final int transaction_summary_reward_card_number_row = 2131821697;
    public static final int transaction_summary_reward_points_earned_row = 2131821698;
    public static final int tutorial_menu_skip = 2131821712;
    public static final int uk_phone_number_prefix = 2131821719;
    public static final int uk_phone_number_prefix_to_display = 2131821720;
    public static final int verify = 2131821743;
    public static final int verify_by_phone = 2131821744;
    public static final int view_terms_and_conditions = 2131821748;
    public static final int wallet_account_update_optional = 2131821778;
    public static final int wallet_account_update_required = 2131821779;
    /**
     * At 2131821800 this is the highest value in the class. That is still 15,661,847 below
     * Integer.MAX_VALUE (2,147,483,647), so every literal here fits in an int; a literal above
     * that bound would not compile.
     */
    public static final int yes = 2131821800;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Java runs these assignments in textual order when the class is first initialized. They
        // are sorted by field name rather than by declaration order, and the values rise along
        // with that sort, from 2131820572 here to 2131821742 at the end.
        accept_terms_account_update = 2131820572;
        account_sorry_we_could_not_store_your_preferences_at_this_time_text = 2131820631;
        account_update_info_label = 2131820638;
        almost_there_description = 2131820660;
        almost_there_title = 2131820663;
        app_name = 2131820669;
        communication_privacy_help_sms = 2131820857;
        communication_privacy_info_details = 2131820858;
        communication_privacy_stop_sms = 2131820859;
        communication_title = 2131820860;
        consent_management_country = 2131820862;
        enter_mobile_number_description = 2131820961;
        enter_mobile_number_title = 2131820962;
        error_timeout = 2131820969;
        error_title = 2131820970;
        internet_connection_lost_message = 2131821062;
        login_session_expired_message = 2131821088;
        login_title = 2131821089;
        mobile_number_subtitle = 2131821103;
        onboarding_email_bpme_failed_message = 2131821189;
        onboarding_email_bpme_failed_title = 2131821190;
        // Until the block reaches a given line, that field still holds the int default 0. Only
        // code that runs during this class's own initialization, such as a cyclic static
        // dependency, could read it at that point.
        phone_already_registered_dialog_message = 2131821430;
        phone_already_registered_dialog_negative_button = 2131821431;
        phone_already_registered_dialog_positive_button = 2131821432;
        phone_already_registered_dialog_title = 2131821433;
        phone_number_hint = 2131821435;
        privacy_title = 2131821452;
        privacy_url = 2131821453;
        registration_allow_to_use_location_text = 2131821487;
        registration_country = 2131821494;
        registration_email_address_already_registered_description = 2131821496;
        registration_email_address_already_registered_title = 2131821497;
        registration_email_error_message = 2131821498;
        registration_enter_code_info = 2131821502;
        registration_first_name_error_message = 2131821503;
        registration_get_ready_text = 2131821507;
        registration_language = 2131821512;
        registration_last_name_error_message = 2131821513;
        registration_location_services_title = 2131821516;
        registration_login = 2131821517;
        registration_mobile_number_title = 2131821518;
        registration_number_info = 2131821520;
        registration_referral_code_error_message = 2131821524;
        registration_send_verify_button = 2131821528;
        registration_success_title = 2131821530;
        registration_title = 2131821531;
        registration_verification_code_title = 2131821532;
        registration_verify_button = 2131821533;
        registration_verify_code_error_message = 2131821534;
        registration_welcome_title = 2131821538;
        safety_title = 2131821570;
        security_title = 2131821576;
        set_password_screen_title = 2131821580;
        something_went_wrong_message = 2131821594;
        splash_logging_you_in = 2131821599;
        terms_title = 2131821664;
        terms_url = 2131821665;
        terms_web_title = 2131821666;
        tutorial_description_first_page = 2131821707;
        tutorial_description_second_page = 2131821708;
        tutorial_description_third_page = 2131821709;
        tutorial_done_button = 2131821710;
        tutorial_loading_strategy_type = 2131821711;
        // The tutorial values here skip 2131821712 and 2131821714, which belong to the literal
        // fields tutorial_menu_skip and tutorial_previous_button. That is why next_button and
        // title_first_page are three apart.
        tutorial_next_button = 2131821713;
        tutorial_title_first_page = 2131821716;
        tutorial_title_second_page = 2131821717;
        tutorial_title_third_page = 2131821718;
        update_user_account_error_message = 2131821739;
        verification_code = 2131821742;
    }
}
