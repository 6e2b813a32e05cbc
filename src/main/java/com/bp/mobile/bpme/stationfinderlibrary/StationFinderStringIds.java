/*
 * Defines named int constants in two forms that behave differently for callers. Most fields get a
 * literal at their declaration, which makes them compile-time constants: javac copies the number
 * into every class that reads them, and they can serve as switch case labels or annotation values.
 * Forty fields are blank finals assigned once in the static block, so readers fetch them from this
 * class at run time, and the first such read initializes the class and runs that block. The values
 * of both forms interleave in one numeric sequence, so a field's name or neighbours do not tell
 * which form it has.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * Being final, the class cannot be extended. It declares no constructor, so it gets the implicit
 * default one, and it has no instance fields, so it is used only through static access such as
 * StationFinderStringIds.address. Each field is public static final, so no code can reassign one
 * after initialization.
 */
public final class StationFinderStringIds {

   /**
    * Blank final, like each field after it up to app_needs_restart_alert_message and like
    * unit_of_measurement further down. Java rejects the class unless the static block assigns each
    * of them exactly once. Adding such a field therefore means adding its assignment, and dropping
    * an assignment fails the build instead of leaving the field at zero. This run is declared in
    * descending value order, from 2131821638 here down to 2131821615 for
    * stationfinder_error_fetching_data_message, while the static block assigns them in ascending
    * order. Java needs neither order.
    */
   public static final int stationfinder_title;
   public static final int stationfinder_station_list_title;
   public static final int stationfinder_station_fav_title;
   public static final int stationfinder_station_details_title;
   /**
    * The navigate fields hold adjacent values: stationfinder_station_details_navigate_google is
    * 2131821632, stationfinder_station_details_navigate_title is 2131821633 and this one is
    * 2131821634. They are three separate fields even though all are assigned in the same block.
    */
   public static final int stationfinder_station_details_navigate_waze;
   public static final int stationfinder_station_details_navigate_title;
   public static final int stationfinder_station_details_navigate_google;
   public static final int stationfinder_search_hint;
   public static final int stationfinder_open_hours_not_available;
   public static final int stationfinder_no_results_title;
   public static final int stationfinder_no_results_positive_button;
   public static final int stationfinder_no_results_negative_button;
   public static final int stationfinder_no_results_message;
   public static final int stationfinder_no_location_found_message;
   public static final int stationfinder_location_error_message;
   public static final int stationfinder_favorite_empty_message;
   public static final int stationfinder_error_google_services_outdated_title;
   public static final int stationfinder_error_google_services_outdated_message;
   public static final int stationfinder_error_google_services_outdated_button;
   public static final int stationfinder_error_google_services_device_not_supported_title;
   public static final int stationfinder_error_google_services_device_not_supported_message;
   public static final int stationfinder_error_fetching_data_title;
   public static final int stationfinder_error_fetching_data_message;
   /**
    * Assigned 2131821606 in the static block, which places it between station_finder_filter_reset
    * (2131821605) and station_finder_menu_item_favourites (2131821607), both of which have
    * literals. Sharing the station_finder_ prefix does not mean sharing a form, so this field
    * cannot be a switch case label while those two can.
    */
   public static final int station_finder_filter_title;
   /**
    * other_facility gets 2131821198, one above other_facilities_station_details (2131821197). The
    * names differ only in their endings, so picking the wrong one still compiles and silently
    * yields the neighbouring value.
    */
   public static final int other_facility;
   /**
    * open_now, open_from and open_24_hours take 2131821194, 2131821193 and 2131821192. These
    * consecutive values rise in the alphabetical order of the names, not in the order the fields
    * are declared.
    */
   public static final int open_now;
   public static final int open_from;
   public static final int open_24_hours;
   public static final int limit;
   public static final int food_drink;
   /**
    * fuel_grades is assigned 2131821033 in the static block, while fuel_grades_station_details,
    * declared with a literal, is 2131821034. Code that switches from one name to the other also
    * switches between a run-time read and an inlined constant.
    */
   public static final int fuel_grades;
   public static final int distance_label;
   public static final int closing_soon;
   public static final int closed;
   public static final int bp_gas_station;
   public static final int amoco_gas_station;
   public static final int address;
   public static final int app_needs_restart_alert_title;
   public static final int app_needs_restart_alert_message;
   /**
    * Although declared among the blank finals, this field has a literal initializer and so is a
    * compile-time constant. Its value, 2131821573, falls between saturday_string_station_details
    * (2131821571) and search_this_area (2131821574), not near the abc_ values that follow it.
    */
   public static final int search_menu_title = 2131821573;
   /**
    * From here on, every field except unit_of_measurement carries its own literal, so javac
    * inlines the number into each class that reads it. After a value here changes, classes
    * compiled against the old value keep the old number until they are recompiled too.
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
   /**
    * Closes a consecutive run of twenty-seven abc_ fields that starts at 2131820544 and rises by
    * one per field, so this last one is 2131820544 + 26 = 2131820570. The next field jumps to
    * 2131820601, so a value cannot be computed by counting from another across a gap.
    */
   public static final int abc_toolbar_collapse_description = 2131820570;
   public static final int account_details_privacy = 2131820601;
   public static final int account_registration_incomplete_title = 2131820627;
   public static final int account_something_went_wrong_while_setting_up_your_account_text = 2131820630;
   public static final int account_sorry_we_could_not_store_your_preferences_at_this_time_text = 2131820631;
   public static final int account_sorry_we_could_not_store_your_preferences_text = 2131820632;
   public static final int account_today_label = 2131820633;
   /**
    * The four active_rewards_ fields are consecutive, 2131820646 through 2131820649, in the
    * alphabetical order of their names.
    */
   public static final int active_rewards_cents_sum = 2131820646;
   public static final int active_rewards_cents_sum_two_lines = 2131820647;
   public static final int active_rewards_dollars_sum = 2131820648;
   public static final int active_rewards_dollars_sum_two_lines = 2131820649;
   public static final int additional_info_cta = 2131820652;
   public static final int additional_info_message_mandatory = 2131820653;
   public static final int additional_info_message_optional = 2131820654;
   public static final int additional_info_ok = 2131820655;
   public static final int additional_info_title = 2131820656;
   public static final int almost_there_description = 2131820660;
   public static final int almost_there_title = 2131820663;
   public static final int alpha_numeric_characters = 2131820664;
   public static final int amount_to_spend_until_expiration = 2131820667;
   public static final int any = 2131820668;
   /**
    * app_name is 2131820669. The next two values, 2131820670 and 2131820671, belong to the
    * app_needs_restart_alert_ pair assigned in the static block, and amoco_gas_station's
    * 2131820665 sits just below any (2131820668).
    */
   public static final int app_name = 2131820669;
   public static final int appbar_scrolling_view_behavior = 2131820673;
   /**
    * Starts fifty consecutive apptentive_ fields running from 2131820674 to 2131820723, so
    * apptentive_yes, the last of them, is 2131820674 + 49.
    */
   public static final int apptentive_about_description = 2131820674;
   public static final int apptentive_about_description_link = 2131820675;
   public static final int apptentive_about_privacy = 2131820676;
   public static final int apptentive_about_privacy_link = 2131820677;
   public static final int apptentive_about_title = 2131820678;
   public static final int apptentive_dismiss_placeholder = 2131820679;
   public static final int apptentive_distribution = 2131820680;
   public static final int apptentive_distribution_version = 2131820681;
   public static final int apptentive_do_you_love_this_app = 2131820682;
   public static final int apptentive_email = 2131820683;
   public static final int apptentive_failed = 2131820684;
   public static final int apptentive_font_family_default_material = 2131820685;
   public static final int apptentive_font_family_default_medium_material = 2131820686;
   public static final int apptentive_instruction_text_separator = 2131820687;
   public static final int apptentive_message_center_attachments_list = 2131820688;
   public static final int apptentive_message_center_content_description_attach_button = 2131820689;
   public static final int apptentive_message_center_content_description_attachment = 2131820690;
   public static final int apptentive_message_center_content_description_attachment_add = 2131820691;
   public static final int apptentive_message_center_content_description_attachment_delete = 2131820692;
   public static final int apptentive_message_center_content_description_attachments_list = 2131820693;
   public static final int apptentive_message_center_content_description_back_button = 2131820694;
   public static final int apptentive_message_center_content_description_close_button = 2131820695;
   public static final int apptentive_message_center_content_description_send_button = 2131820696;
   public static final int apptentive_message_center_fab_content_description = 2131820697;
   public static final int apptentive_message_center_no_connection = 2131820698;
   public static final int apptentive_message_center_server_error = 2131820699;
   public static final int apptentive_message_center_title = 2131820700;
   public static final int apptentive_name = 2131820701;
   public static final int apptentive_no = 2131820702;
   public static final int apptentive_no_thanks = 2131820703;
   public static final int apptentive_ok = 2131820704;
   public static final int apptentive_oops = 2131820705;
   public static final int apptentive_optional = 2131820706;
   public static final int apptentive_powered_by_apptentive = 2131820707;
   public static final int apptentive_rate_this_app = 2131820708;
   public static final int apptentive_rating_error = 2131820709;
   public static final int apptentive_rating_message_fs = 2131820710;
   public static final int apptentive_rating_provider_no_amazon_appstore = 2131820711;
   public static final int apptentive_rating_provider_no_google_play = 2131820712;
   public static final int apptentive_rating_provider_no_mikandi = 2131820713;
   public static final int apptentive_rating_remind = 2131820714;
   public static final int apptentive_required = 2131820715;
   public static final int apptentive_sent = 2131820716;
   public static final int apptentive_survey_content_description_close_button = 2131820717;
   public static final int apptentive_survey_send_response = 2131820718;
   public static final int apptentive_survey_singleline_hint = 2131820719;
   public static final int apptentive_thank_you = 2131820720;
   public static final int apptentive_thanks = 2131820721;
   public static final int apptentive_version = 2131820722;
   public static final int apptentive_yes = 2131820723;
   public static final int bonus_offer_expires_on = 2131820728;
   public static final int bottom_sheet_behavior = 2131820731;
   public static final int business = 2131820748;
   public static final int button_back_alert = 2131820750;
   public static final int button_call_us_alert = 2131820751;
   public static final int button_got_it_alert = 2131820753;
   public static final int button_logout_alert = 2131820754;
   public static final int button_next_alert = 2131820755;
   public static final int button_retry_alert = 2131820759;
   public static final int call_button_station_details = 2131820763;
   /**
    * The five campaign_ fields run from 2131820767 to 2131820771. They are separate from the
    * offer_expires_ fields (2131821167 onward) and from bonus_offer_expires_on (2131820728), so
    * similar-looking names do not share values.
    */
   public static final int campaign_expires_in_x_days = 2131820767;
   public static final int campaign_expires_on = 2131820768;
   public static final int campaign_expires_today = 2131820769;
   public static final int campaign_expires_tomorrow = 2131820770;
   public static final int campaign_valid_for_x_days = 2131820771;
   public static final int character_counter_content_description = 2131820821;
   public static final int character_counter_overflowed_content_description = 2131820822;
   public static final int character_counter_pattern = 2131820823;
   public static final int characters_accepted = 2131820824;
   public static final int chip_text = 2131820829;
   /**
    * Is 2131820830. The next two values, 2131820831 and 2131820832, go to closed and closing_soon
    * in the static block, and numbering here resumes at 2131820835 with the
    * common_google_play_services_ run.
    */
   public static final int clear_text_end_icon_content_description = 2131820830;
   /**
    * Starts eighteen consecutive common_ fields, running from 2131820835 to
    * common_signin_button_text_long at 2131820852.
    */
   public static final int common_google_play_services_enable_button = 2131820835;
   public static final int common_google_play_services_enable_text = 2131820836;
   public static final int common_google_play_services_enable_title = 2131820837;
   public static final int common_google_play_services_install_button = 2131820838;
   public static final int common_google_play_services_install_text = 2131820839;
   public static final int common_google_play_services_install_title = 2131820840;
   public static final int common_google_play_services_notification_channel_name = 2131820841;
   public static final int common_google_play_services_notification_ticker = 2131820842;
   public static final int common_google_play_services_unknown_issue = 2131820843;
   public static final int common_google_play_services_unsupported_text = 2131820844;
   public static final int common_google_play_services_update_button = 2131820845;
   public static final int common_google_play_services_update_text = 2131820846;
   public static final int common_google_play_services_update_title = 2131820847;
   public static final int common_google_play_services_updating_text = 2131820848;
   public static final int common_google_play_services_wear_update_text = 2131820849;
   public static final int common_open_on_phone = 2131820850;
   public static final int common_signin_button_text = 2131820851;
   public static final int common_signin_button_text_long = 2131820852;
   public static final int connect_with_paypal = 2131820861;
   public static final int consent_management_country = 2131820862;
   /**
    * The six deep_link_ fields are consecutive, 2131820878 to 2131820883. They are distinct from
    * the two firebase_dynamic_link_ fields at 2131821003 and 2131821004.
    */
   public static final int deep_link_host_add_card = 2131820878;
   public static final int deep_link_host_home_screen = 2131820879;
   public static final int deep_link_host_registration = 2131820880;
   public static final int deep_link_host_rewards = 2131820881;
   public static final int deep_link_host_station_finder = 2131820882;
   public static final int deep_link_scheme = 2131820883;
   public static final int delete_favorite = 2131820890;
   public static final int details_account_address_line_2 = 2131820893;
   public static final int details_account_date_of_birth = 2131820896;
   public static final int details_account_house_number = 2131820897;
   public static final int details_account_mobile_phone_number = 2131820898;
   public static final int details_account_person_title = 2131820899;
   public static final int details_account_postcode = 2131820900;
   public static final int details_account_town = 2131820902;
   public static final int details_account_your_address_label = 2131820903;
   public static final int dialog_call_no = 2131820905;
   public static final int dialog_internet_connection_message = 2131820907;
   public static final int dialog_internet_connection_title = 2131820908;
   public static final int dialog_log_out_message = 2131820910;
   public static final int dialog_log_out_negative = 2131820911;
   public static final int dialog_log_out_positive = 2131820912;
   public static final int dialog_log_out_title = 2131820913;
   public static final int dialog_report_a_problem_message = 2131820915;
   public static final int dialog_report_a_problem_title = 2131820916;
   public static final int dr = 2131820920;
   public static final int drive_carbon_neutral_url = 2131820924;
   public static final int enable_google_play = 2131820960;
   public static final int enter_mobile_number_description = 2131820961;
   public static final int enter_mobile_number_title = 2131820962;
   public static final int error = 2131820963;
   /**
    * Written in camel case, unlike its neighbours. Java names are case-sensitive, so it must be
    * referenced exactly as errorNotLoggedIn.
    */
   public static final int errorNotLoggedIn = 2131820964;
   public static final int error_icon_content_description = 2131820965;
   public static final int error_title = 2131820970;
   public static final int exposed_dropdown_menu_content_description = 2131820978;
   public static final int fab_transformation_scrim_behavior = 2131820980;
   public static final int fab_transformation_sheet_behavior = 2131820981;
   public static final int faq_text = 2131820982;
   public static final int faq_url = 2131820984;
   public static final int favourite_butoon_station_details = 2131820985;
   public static final int fcm_fallback_notification_channel_label = 2131820986;
   public static final int firebase_dynamic_link_host = 2131821003;
   public static final int firebase_dynamic_link_scheme = 2131821004;
   public static final int first_name = 2131821005;
   /**
    * The seven *_string_station_details day fields are not consecutive, and their values rise in
    * the alphabetical order of the names: friday 2131821009, monday 2131821104, saturday
    * 2131821571, sunday 2131821643, thursday 2131821668, tuesday 2131821706 and wednesday
    * 2131821798. Code that picks one by day position must map each case explicitly, because monday
    * + 1 gives 2131821105, not tuesday's value.
    */
   public static final int friday_string_station_details = 2131821009;
   public static final int fuel_grades_station_details = 2131821034;
   public static final int gcm_fallback_notification_channel_label = 2131821037;
   public static final int general_error_message = 2131821038;
   public static final int hide_bottom_view_on_scroll_behavior = 2131821052;
   public static final int how_to_url = 2131821054;
   public static final int icon_content_description = 2131821055;
   public static final int item_delete = 2131821064;
   public static final int last_name = 2131821065;
   public static final int ld_message = 2131821066;
   public static final int ld_title = 2131821067;
   public static final int ld_update_button = 2131821068;
   public static final int loyalty_please_use_the_pump_and_pay_in_store_text = 2131821095;
   public static final int loyalty_scheduled_downtime_title = 2131821096;
   public static final int loyalty_sorry_for_the_inconvenience_text = 2131821097;
   public static final int menu_item_account_string = 2131821099;
   public static final int miss = 2131821101;
   public static final int mixed = 2131821102;
   public static final int mobile_number_subtitle = 2131821103;
   public static final int monday_string_station_details = 2131821104;
   public static final int mr = 2131821106;
   public static final int mrs = 2131821107;
   public static final int ms = 2131821108;
   /**
    * Starts thirty-four consecutive mtrl_ fields, running from 2131821109 to
    * mtrl_picker_toggle_to_year_selection at 2131821142.
    */
   public static final int mtrl_badge_numberless_content_description = 2131821109;
   public static final int mtrl_chip_close_icon_content_description = 2131821110;
   public static final int mtrl_exceed_max_badge_number_suffix = 2131821111;
   public static final int mtrl_picker_a11y_next_month = 2131821112;
   public static final int mtrl_picker_a11y_prev_month = 2131821113;
   public static final int mtrl_picker_announce_current_selection = 2131821114;
   public static final int mtrl_picker_cancel = 2131821115;
   public static final int mtrl_picker_confirm = 2131821116;
   public static final int mtrl_picker_date_header_selected = 2131821117;
   public static final int mtrl_picker_date_header_title = 2131821118;
   public static final int mtrl_picker_date_header_unselected = 2131821119;
   public static final int mtrl_picker_day_of_week_column_header = 2131821120;
   public static final int mtrl_picker_invalid_format = 2131821121;
   public static final int mtrl_picker_invalid_format_example = 2131821122;
   public static final int mtrl_picker_invalid_format_use = 2131821123;
   public static final int mtrl_picker_invalid_range = 2131821124;
   public static final int mtrl_picker_navigate_to_year_description = 2131821125;
   public static final int mtrl_picker_out_of_range = 2131821126;
   public static final int mtrl_picker_range_header_only_end_selected = 2131821127;
   public static final int mtrl_picker_range_header_only_start_selected = 2131821128;
   public static final int mtrl_picker_range_header_selected = 2131821129;
   public static final int mtrl_picker_range_header_title = 2131821130;
   public static final int mtrl_picker_range_header_unselected = 2131821131;
   public static final int mtrl_picker_save = 2131821132;
   public static final int mtrl_picker_text_input_date_hint = 2131821133;
   public static final int mtrl_picker_text_input_date_range_end_hint = 2131821134;
   public static final int mtrl_picker_text_input_date_range_start_hint = 2131821135;
   public static final int mtrl_picker_text_input_day_abbr = 2131821136;
   public static final int mtrl_picker_text_input_month_abbr = 2131821137;
   public static final int mtrl_picker_text_input_year_abbr = 2131821138;
   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821139;
   public static final int mtrl_picker_toggle_to_day_selection = 2131821140;
   public static final int mtrl_picker_toggle_to_text_input_mode = 2131821141;
   public static final int mtrl_picker_toggle_to_year_selection = 2131821142;
   /**
    * Starts twelve consecutive navigation_view_ fields, 2131821145 to 2131821156.
    * navigation_view_pre_order_title (2131821153) and navigation_view_preorder_title (2131821154)
    * differ only by an underscore, yet they are separate fields with separate values.
    */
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
   public static final int no = 2131821162;
   /**
    * The six offer_expires_ fields are consecutive, 2131821167 to 2131821172.
    * offers_bpme_reward_text follows at 2131821174, after a gap of one.
    */
   public static final int offer_expires_days = 2131821167;
   public static final int offer_expires_in_x_days = 2131821168;
   public static final int offer_expires_on = 2131821169;
   public static final int offer_expires_today = 2131821170;
   public static final int offer_expires_tomorrow = 2131821171;
   public static final int offer_expires_weeks = 2131821172;
   public static final int offers_bpme_reward_text = 2131821174;
   public static final int offers_everyday_reward_text = 2131821178;
   public static final int other = 2131821196;
   public static final int other_facilities_station_details = 2131821197;
   public static final int password_toggle_content_description = 2131821201;
   public static final int path_password_eye = 2131821216;
   public static final int path_password_eye_mask_strike_through = 2131821217;
   public static final int path_password_eye_mask_visible = 2131821218;
   public static final int path_password_strike_through = 2131821219;
   public static final int pay_with_points_not_enough_points_message = 2131821234;
   public static final int personal = 2131821245;
   public static final int pff_bpme_rewards_title = 2131821261;
   /**
    * Jumps from pff_bpme_rewards_title's 2131821261 to 2131821326. This is one of several gaps;
    * values step by one only inside the runs noted in this class.
    */
   public static final int pff_loyalty_error_28_days_text = 2131821326;
   public static final int pff_loyalty_error_text = 2131821327;
   public static final int pff_payment_method_value = 2131821358;
   public static final int phone_number_in_3_groups = 2131821436;
   /**
    * Starts eight consecutive places_ fields, 2131821438 to 2131821445, two above
    * phone_number_in_3_groups (2131821436).
    */
   public static final int places_autocomplete_clear_button = 2131821438;
   public static final int places_autocomplete_label = 2131821439;
   public static final int places_autocomplete_no_results_for_query = 2131821440;
   public static final int places_autocomplete_search_hint = 2131821441;
   public static final int places_cancel = 2131821442;
   public static final int places_powered_by_google = 2131821443;
   public static final int places_search_error = 2131821444;
   public static final int places_try_again = 2131821445;
   public static final int privacy_url = 2131821453;
   public static final int privacy_url_freebees_offers = 2131821454;
   public static final int rating_bar_disabled = 2131821459;
   public static final int rating_bar_enabled = 2131821460;
   public static final int report_a_problem_call_no = 2131821544;
   public static final int saturday_string_station_details = 2131821571;
   public static final int search_this_area = 2131821574;
   public static final int settings_menu_sign_out = 2131821586;
   public static final int settings_menu_string = 2131821587;
   public static final int snackbar_close_button = 2131821592;
   public static final int splash_allow_to_use_location_text = 2131821595;
   public static final int splash_enable_location_services = 2131821596;
   public static final int splash_get_ready_text = 2131821597;
   public static final int splash_location_header = 2131821598;
   public static final int splash_logging_you_in = 2131821599;
   public static final int splash_pin_icon_content_description = 2131821600;
   public static final int station_finder_facility_icon = 2131821603;
   public static final int station_finder_filter_apply = 2131821604;
   public static final int station_finder_filter_reset = 2131821605;
   /**
    * The four station_finder_menu_item_ fields run from 2131821607 to 2131821610.
    * station_finder_facility_icon, station_finder_filter_apply and station_finder_filter_reset
    * above them take 2131821603 to 2131821605.
    */
   public static final int station_finder_menu_item_favourites = 2131821607;
   public static final int station_finder_menu_item_options = 2131821608;
   public static final int station_finder_menu_item_search = 2131821609;
   public static final int station_finder_menu_item_station_list = 2131821610;
   /**
    * The three stationfinder_content_description_ fields take 2131821612 to 2131821614. Values
    * from 2131821615 onward go to the stationfinder_ blank finals in the static block.
    */
   public static final int stationfinder_content_description_delete_fav_icon = 2131821612;
   public static final int stationfinder_content_description_favorite_icon = 2131821613;
   public static final int stationfinder_content_description_location_icon = 2131821614;
   /**
    * Its value, 2131821630, is the only one from 2131821615 to 2131821638 given at declaration.
    * The other twenty-three values in that span are assigned in the static block, so this is the
    * one field in that span whose number callers inline.
    */
   public static final int stationfinder_opening_hours = 2131821630;
   public static final int status_bar_notification_info_overflow = 2131821639;
   public static final int sunday_string_station_details = 2131821643;
   /**
    * Starts seventeen consecutive tdl_ fields, 2131821644 to 2131821660, directly after
    * sunday_string_station_details at 2131821643.
    */
   public static final int tdl_faq = 2131821644;
   public static final int tdl_final_amount_charged = 2131821645;
   public static final int tdl_fuel_type = 2131821646;
   public static final int tdl_instant_win_label = 2131821647;
   public static final int tdl_litres_fueled = 2131821648;
   public static final int tdl_location_text_title = 2131821649;
   public static final int tdl_missed_points_label = 2131821650;
   public static final int tdl_nectar_card_number = 2131821651;
   public static final int tdl_nectar_points_earned = 2131821652;
   public static final int tdl_new_nectar_balance = 2131821653;
   public static final int tdl_price_per_litre = 2131821654;
   public static final int tdl_pump_number = 2131821655;
   public static final int tdl_subtotal = 2131821656;
   public static final int tdl_summary_text_title = 2131821657;
   public static final int tdl_time_of_payment = 2131821658;
   public static final int tdl_transaction_summary_bp_logo_description = 2131821659;
   public static final int tdl_view_full_transaction_receipt = 2131821660;
   public static final int terms_url = 2131821665;
   public static final int thursday_string_station_details = 2131821668;
   public static final int title_alert_something_wrong = 2131821670;
   public static final int transaction_summary_bonus_reward_points_earned_row = 2131821678;
   public static final int transaction_summary_earn_fail_text = 2131821682;
   public static final int transaction_summary_reward_balance_row = 2131821696;
   public static final int transaction_summary_reward_card_number_row = 2131821697;
   public static final int transaction_summary_reward_points_earned_row = 2131821698;
   public static final int transaction_summary_tap_to_join = 2131821700;
   public static final int tuesday_string_station_details = 2131821706;
   /**
    * uk_phone_number_prefix and uk_phone_number_prefix_to_display are separate fields with
    * adjacent values, 2131821719 and 2131821720.
    */
   public static final int uk_phone_number_prefix = 2131821719;
   public static final int uk_phone_number_prefix_to_display = 2131821720;
   /**
    * The one blank final among the literal-initialized fields. It has no value here and is
    * assigned 2131821729 in the static block, so it is read at run time and cannot be a switch
    * case label. Its neighbours uk_phone_number_prefix_to_display (2131821720) and
    * unknown_error_message (2131821732) are literal-initialized and so can be.
    */
   public static final int unit_of_measurement;
   public static final int unknown_error_message = 2131821732;
   public static final int unknown_error_title = 2131821733;
   public static final int update_error_message = 2131821738;
   public static final int wallet_account_update_optional = 2131821778;
   public static final int wallet_account_update_required = 2131821779;
   public static final int wednesday_string_station_details = 2131821798;
   /**
    * Holds the largest value in the class, 2131821800. The smallest is
    * abc_action_bar_home_description at 2131820544, so all values lie within a span of 1256 and
    * fit well within int.
    */
   public static final int yes = 2131821800;

   // Set here rather than at declaration, so these are not compile-time constants.
   static {
      // The block runs once, during class initialization, which the first read of any blank final
      // here triggers. Reading a literal-initialized field does not trigger it, because javac has
      // already copied that field's value into the reading class.
      address = 2131820657;
      // Each assignment is an independent int literal and none reads another field, so their order
      // carries no meaning. They happen to rise from 2131820657 for address to 2131821729 for
      // unit_of_measurement.
      amoco_gas_station = 2131820665;
      app_needs_restart_alert_message = 2131820670;
      app_needs_restart_alert_title = 2131820671;
      bp_gas_station = 2131820734;
      closed = 2131820831;
      closing_soon = 2131820832;
      distance_label = 2131820918;
      food_drink = 2131821006;
      fuel_grades = 2131821033;
      limit = 2131821070;
      open_24_hours = 2131821192;
      open_from = 2131821193;
      open_now = 2131821194;
      other_facility = 2131821198;
      station_finder_filter_title = 2131821606;
      // This assignment and those after it up to stationfinder_title form one run that adds one
      // per line. The only break is between stationfinder_open_hours_not_available (2131821629)
      // and stationfinder_search_hint (2131821631).
      stationfinder_error_fetching_data_message = 2131821615;
      stationfinder_error_fetching_data_title = 2131821616;
      stationfinder_error_google_services_device_not_supported_message = 2131821617;
      stationfinder_error_google_services_device_not_supported_title = 2131821618;
      stationfinder_error_google_services_outdated_button = 2131821619;
      stationfinder_error_google_services_outdated_message = 2131821620;
      stationfinder_error_google_services_outdated_title = 2131821621;
      stationfinder_favorite_empty_message = 2131821622;
      stationfinder_location_error_message = 2131821623;
      stationfinder_no_location_found_message = 2131821624;
      stationfinder_no_results_message = 2131821625;
      stationfinder_no_results_negative_button = 2131821626;
      stationfinder_no_results_positive_button = 2131821627;
      stationfinder_no_results_title = 2131821628;
      stationfinder_open_hours_not_available = 2131821629;
      stationfinder_search_hint = 2131821631;
      stationfinder_station_details_navigate_google = 2131821632;
      stationfinder_station_details_navigate_title = 2131821633;
      stationfinder_station_details_navigate_waze = 2131821634;
      stationfinder_station_details_title = 2131821635;
      stationfinder_station_fav_title = 2131821636;
      stationfinder_station_list_title = 2131821637;
      // stationfinder_title's 2131821638 is the last value in that run. The static block's only
      // later value is unit_of_measurement, and between the two sit literal-initialized fields
      // such as status_bar_notification_info_overflow at 2131821639.
      stationfinder_title = 2131821638;
      // Matches the blank final declared far below the others. Any new blank final in the class
      // needs its own line in this block, and the compiler's definite-assignment check is what
      // reports a missing one.
      unit_of_measurement = 2131821729;
   }
}
