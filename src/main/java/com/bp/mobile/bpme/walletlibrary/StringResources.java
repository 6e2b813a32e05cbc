/*
 * Gives 624 string resource ids compile-time names as public static final int fields, with no
 * methods and no instance state. Callers read a field wherever an int id is expected. Each field
 * is static, final, primitive and set from an int literal, so each is a constant expression. The
 * values rise strictly in declaration order from 2131820544 to 2131821800, which means no two
 * fields share an id. Gaps between neighbours vary, so each value has to be read from its own
 * initializer rather than worked out from its position.
 */
package com.bp.mobile.bpme.walletlibrary;

/**
 * Resource ids of the string resources.
 */
public final class StringResources {

	
	/**
	 * Holds 2131820544, the smallest value in the class. This field and the 26 after it climb by
	 * exactly 1 each, ending at 2131820570. Within this run, a value equals 2131820544 plus the
	 * field's zero-based position: the fourth field, at position 3, holds 2131820547.
	 */
	public static final int abc_action_bar_home_description = 2131820544;

	
	/**
	 * Like every field here, this is a constant variable under the Java language rules, so javac
	 * writes 2131820545 straight into each class that reads it. Changing the number here does not
	 * change callers until they are compiled again.
	 */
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
	 * The step up from the previous field is 9, from 2131820570 to 2131820579, and it ends the
	 * opening run of 27. Because consecutive fields are not always 1 apart, no field's value
	 * follows from its neighbour.
	 */
	public static final int account_a_credit_card_can_only_be_linked_to_one_rewards_text = 2131820579;

	
	public static final int account_accessibility_postal_code = 2131820580;

	
	public static final int account_activation_code_description = 2131820581;

	
	public static final int account_add_card_button_text = 2131820582;

	
	public static final int account_add_card_name_hint = 2131820583;

	
	public static final int account_add_card_screen_title = 2131820584;

	
	public static final int account_bin_card_number_error = 2131820585;

	
	public static final int account_by_adding_your_bp_credit_card_issued_by_text = 2131820586;

	
	public static final int account_card_cvv_title = 2131820587;

	
	public static final int account_card_expiry_title = 2131820588;

	
	public static final int account_card_number_cvv_ccid_hint = 2131820589;

	
	public static final int account_card_number_cvv_hint = 2131820590;

	
	public static final int account_card_number_date_hint = 2131820591;

	
	public static final int account_card_number_error = 2131820592;

	
	public static final int account_card_number_hint = 2131820593;

	
	public static final int account_card_number_title = 2131820594;

	
	public static final int account_carwash_type_label = 2131820595;

	
	public static final int account_carwashes_title = 2131820596;

	
	public static final int account_code_label = 2131820597;

	
	public static final int account_confirm = 2131820598;

	
	public static final int account_continue = 2131820599;

	
	public static final int account_country_hint = 2131820600;

	
	public static final int account_details_privacy = 2131820601;

	
	/**
	 * The previous field holds 2131820601 and this one holds 2131820603, a step of 2. A loop that
	 * walks a numeric range of ids would therefore hit values that belong to none of these fields.
	 */
	public static final int account_edit_card_get_rewarded = 2131820603;

	
	public static final int account_error_loading_purchased_carwashes = 2131820604;

	
	public static final int account_expiry_date_label = 2131820605;

	
	public static final int account_finish = 2131820606;

	
	public static final int account_freebees_listitem = 2131820607;

	
	public static final int account_link_card_to_bpme_listitem = 2131820608;

	
	public static final int account_link_this_card_to_your_bpme_account_to_earn_rewards_text = 2131820609;

	
	public static final int account_link_to_bp_rewards_title = 2131820610;

	
	public static final int account_location_label = 2131820611;

	
	/**
	 * The step from the previous field, 2131820611, is 4. Lookups must go by field, not by
	 * counting on from a nearby id.
	 */
	public static final int account_nickname_description = 2131820615;

	
	public static final int account_nickname_description_for_fuel = 2131820616;

	
	public static final int account_nickname_hint = 2131820617;

	
	public static final int account_nickname_title = 2131820618;

	
	public static final int account_no_purchased_carwashes_listitem = 2131820619;

	
	public static final int account_or = 2131820621;

	
	public static final int account_postal_code_hint = 2131820622;

	
	public static final int account_previous_carwash_codes_text = 2131820623;

	
	public static final int account_purchased_carwashes_label = 2131820625;

	
	public static final int account_purchased_carwashes_text = 2131820626;

	
	public static final int account_registration_incomplete_title = 2131820627;

	
	public static final int account_remember_to_link_your_card_to_bpme_rewards_text = 2131820628;

	
	public static final int account_scan_card = 2131820629;

	
	public static final int account_something_went_wrong_while_setting_up_your_account_text = 2131820630;

	
	public static final int account_sorry_we_could_not_store_your_preferences_at_this_time_text = 2131820631;

	
	public static final int account_sorry_we_could_not_store_your_preferences_text = 2131820632;

	
	public static final int account_today_label = 2131820633;

	
	public static final int account_unable_to_link_card_title = 2131820634;

	
	public static final int account_unfortunately_a_problem_has_occurred_in_linking_your_credit_text = 2131820635;

	
	public static final int account_unlink_card_title = 2131820636;

	
	public static final int account_unlinking_this_card_from_bpme_rewards_means_text = 2131820637;

	
	public static final int account_wallet_account_no_freebees_text = 2131820639;

	
	public static final int account_wallet_account_no_loyalty_text = 2131820640;

	
	public static final int account_wallet_account_no_payment_text = 2131820641;

	
	public static final int account_wallet_account_no_reward_text = 2131820642;

	
	public static final int account_wallet_account_reward_text = 2131820643;

	
	/**
	 * Holds 2131820646, 3 above the previous 2131820643. It begins four adjacent ids, 2131820646
	 * to 2131820649, under two cents and two dollars names, each with a plain and a two_lines
	 * form. Each of the four names selects its own id.
	 */
	public static final int active_rewards_cents_sum = 2131820646;

	
	public static final int active_rewards_cents_sum_two_lines = 2131820647;

	
	public static final int active_rewards_dollars_sum = 2131820648;

	
	public static final int active_rewards_dollars_sum_two_lines = 2131820649;

	
	public static final int add_debit_or_credit_card = 2131820651;

	
	public static final int additional_info_cta = 2131820652;

	
	public static final int additional_info_message_mandatory = 2131820653;

	
	public static final int additional_info_message_optional = 2131820654;

	
	public static final int additional_info_ok = 2131820655;

	
	public static final int additional_info_title = 2131820656;

	
	public static final int alert_dialog_title = 2131820658;

	
	public static final int almost_there_description = 2131820660;

	
	public static final int almost_there_title = 2131820663;

	
	public static final int alpha_numeric_characters = 2131820664;

	
	public static final int amount_to_spend_until_expiration = 2131820667;

	
	public static final int any = 2131820668;

	
	public static final int app_name = 2131820669;

	
	/**
	 * Starts an unbroken run of 51 fields, from 2131820673 here to 2131820723 at the last field
	 * before the one whose name begins with bonus_. There are 51 fields spanning 51 values and
	 * they rise strictly, so each is exactly 1 above the one before.
	 */
	public static final int appbar_scrolling_view_behavior = 2131820673;

	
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

	
	/**
	 * Holds 2131820728, 5 above the 2131820723 that closes the 51-field run. Code that assumed the
	 * run continued would compute an id no field here holds.
	 */
	public static final int bonus_offer_expires_on = 2131820728;

	
	public static final int bottom_sheet_behavior = 2131820731;

	
	public static final int bp_card_description = 2131820732;

	
	public static final int bp_card_error = 2131820733;

	
	/**
	 * Holds 2131820748, a step of 15 from 2131820733 in the field before. It is followed by the
	 * button_ fields, whose values skip some numbers in between, such as 2131820756 and
	 * 2131820758.
	 */
	public static final int business = 2131820748;

	
	public static final int button_back_alert = 2131820750;

	
	public static final int button_call_us_alert = 2131820751;

	
	public static final int button_cancel_alert = 2131820752;

	
	public static final int button_got_it_alert = 2131820753;

	
	public static final int button_logout_alert = 2131820754;

	
	public static final int button_next_alert = 2131820755;

	
	public static final int button_ok_alert = 2131820757;

	
	public static final int button_retry_alert = 2131820759;

	
	public static final int button_unlink_alert = 2131820761;

	
	/**
	 * The fields call and call_my_phone_number_rb_option hold 2131820762 and 2131820764, 2 apart.
	 * A name that extends another does not imply an adjacent id.
	 */
	public static final int call = 2131820762;

	
	public static final int call_my_phone_number_rb_option = 2131820764;

	
	public static final int campaign_expires_in_x_days = 2131820767;

	
	public static final int campaign_expires_on = 2131820768;

	
	public static final int campaign_expires_today = 2131820769;

	
	public static final int campaign_expires_tomorrow = 2131820770;

	
	public static final int campaign_valid_for_x_days = 2131820771;

	
	/**
	 * The fields cancel and cancel_button_text hold adjacent ids, 2131820774 and 2131820775.
	 * Because every value in the class is distinct, a switch may list both as separate case
	 * labels, and picking one instead of the other selects a different string.
	 */
	public static final int cancel = 2131820774;

	
	public static final int cancel_button_text = 2131820775;

	
	public static final int cancel_card_verification_alert_title = 2131820776;

	
	public static final int cancel_card_verification_text = 2131820777;

	
	public static final int cancel_verification = 2131820778;

	
	/**
	 * Holds 2131820788, 10 above the previous field. It starts a contiguous run of 24 fields
	 * ending at 2131820811 with ccv_coming_soon, so each card_additional_data_ error and hint pair
	 * sits on neighbouring ids.
	 */
	public static final int card_additional_data_about_you_label = 2131820788;

	
	public static final int card_additional_data_address_error = 2131820789;

	
	public static final int card_additional_data_address_hint = 2131820790;

	
	public static final int card_additional_data_all_fields_required = 2131820791;

	
	public static final int card_additional_data_city_error = 2131820792;

	
	public static final int card_additional_data_city_hint = 2131820793;

	
	public static final int card_additional_data_country_hint = 2131820794;

	
	public static final int card_additional_data_email_error = 2131820795;

	
	public static final int card_additional_data_email_hint = 2131820796;

	
	public static final int card_additional_data_first_name_error = 2131820797;

	
	public static final int card_additional_data_first_name_hint = 2131820798;

	
	public static final int card_additional_data_last_name_error = 2131820799;

	
	public static final int card_additional_data_last_name_hint = 2131820800;

	
	public static final int card_additional_data_more_info = 2131820801;

	
	public static final int card_additional_data_phone_number_error = 2131820802;

	
	public static final int card_additional_data_phone_number_hint = 2131820803;

	
	public static final int card_additional_data_post_code_error = 2131820804;

	
	public static final int card_additional_data_post_code_hint = 2131820805;

	
	public static final int card_additional_data_privacy_statement = 2131820806;

	
	public static final int card_additional_data_your_address_label = 2131820807;

	
	public static final int card_deleted_failed_message = 2131820808;

	
	public static final int card_deleted_successfully_message = 2131820809;

	
	public static final int card_network = 2131820810;

	
	public static final int ccv_coming_soon = 2131820811;

	
	/**
	 * Field names mix styles: challInfoText here, and continueText and errorNotLoggedIn further
	 * down. Java names are case-sensitive, so code that finds a field from a name string, for
	 * example with Class.getField, must use this exact spelling or it gets a NoSuchFieldException.
	 */
	public static final int challInfoText = 2131820813;

	
	public static final int character_counter_content_description = 2131820821;

	
	public static final int character_counter_overflowed_content_description = 2131820822;

	
	public static final int character_counter_pattern = 2131820823;

	
	public static final int characters_accepted = 2131820824;

	
	public static final int chip_text = 2131820829;

	
	public static final int clear_text_end_icon_content_description = 2131820830;

	
	public static final int code = 2131820833;

	
	/**
	 * Begins a contiguous run of 18 fields sharing the common_ prefix, 2131820835 through
	 * 2131820852. There are 18 fields and 18 values in the span, so no number inside it is
	 * skipped.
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

	
	public static final int contact_method_info_label = 2131820863;

	
	/**
	 * Holds 2131820874, a step of 11 from contact_method_info_label at 2131820863. The value is
	 * used by reference like any other field, whatever its mixed-case spelling.
	 */
	public static final int continueText = 2131820874;

	
	public static final int credit_card_icon = 2131820875;

	
	/**
	 * The six deep_link_ fields hold consecutive ids, 2131820878 to 2131820883, and
	 * default_payment_icon continues the run at 2131820884. Each field is only an int id, so code
	 * needs a resource lookup before it has any text to compare or build with.
	 */
	public static final int deep_link_host_add_card = 2131820878;

	
	public static final int deep_link_host_home_screen = 2131820879;

	
	public static final int deep_link_host_registration = 2131820880;

	
	public static final int deep_link_host_rewards = 2131820881;

	
	public static final int deep_link_host_station_finder = 2131820882;

	
	public static final int deep_link_scheme = 2131820883;

	
	public static final int default_payment_icon = 2131820884;

	
	public static final int delete = 2131820886;

	
	public static final int delete_all_accounts = 2131820887;

	
	public static final int delete_and_unlink_card = 2131820888;

	
	public static final int delete_card_title = 2131820889;

	
	public static final int delete_linked_card_details = 2131820891;

	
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

	
	/**
	 * Holds 2131820932, 8 above the previous 2131820924. It starts a contiguous run of 25 fields
	 * through edit_tpin_description at 2131820956, so the edit_card_, edit_fuel_card_ and
	 * edit_paypal_ groups sit on neighbouring ids.
	 */
	public static final int edit_card_link_details = 2131820932;

	
	public static final int edit_card_message = 2131820933;

	
	public static final int edit_card_number_title = 2131820934;

	
	public static final int edit_card_screen_title = 2131820935;

	
	public static final int edit_card_set_default_payment = 2131820936;

	
	public static final int edit_card_title = 2131820937;

	
	public static final int edit_fuel_card_delete = 2131820938;

	
	public static final int edit_fuel_card_expiry_date_error_message = 2131820939;

	
	public static final int edit_fuel_card_expiry_date_screen_title = 2131820940;

	
	public static final int edit_fuel_card_nickname_hint = 2131820941;

	
	public static final int edit_fuel_card_nickname_label = 2131820942;

	
	public static final int edit_fuel_card_screen_title = 2131820943;

	
	public static final int edit_fuel_card_tpin_continue = 2131820944;

	
	public static final int edit_fuel_card_tpin_error = 2131820945;

	
	public static final int edit_fuel_card_tpin_save = 2131820946;

	
	public static final int edit_fuel_card_tpin_screen_title = 2131820947;

	
	public static final int edit_fuel_card_update_failed_message = 2131820948;

	
	public static final int edit_fuel_card_update_failed_title = 2131820949;

	
	public static final int edit_fuel_card_update_ols_down_message = 2131820950;

	
	public static final int edit_fuel_card_update_success_message = 2131820951;

	
	public static final int edit_fuel_card_update_success_title = 2131820952;

	
	public static final int edit_paypal_card_title = 2131820953;

	
	public static final int edit_paypal_card_unlink_button = 2131820954;

	
	public static final int edit_paypal_virtual_card_description = 2131820955;

	
	public static final int edit_tpin_description = 2131820956;

	
	public static final int enable_google_play = 2131820960;

	
	public static final int enter_mobile_number_description = 2131820961;

	
	public static final int enter_mobile_number_title = 2131820962;

	
	public static final int error = 2131820963;

	
	/**
	 * The field error holds 2131820963, errorNotLoggedIn holds 2131820964 and
	 * error_icon_content_description holds 2131820965. The mixed-case name sits in the middle of
	 * three adjacent ids and takes an id of its own, not an alias of error.
	 */
	public static final int errorNotLoggedIn = 2131820964;

	
	public static final int error_icon_content_description = 2131820965;

	
	public static final int error_title = 2131820970;

	
	public static final int exposed_dropdown_menu_content_description = 2131820978;

	
	public static final int fab_transformation_scrim_behavior = 2131820980;

	
	public static final int fab_transformation_sheet_behavior = 2131820981;

	
	public static final int faq_text = 2131820982;

	
	/**
	 * Holds 2131820984, 2 above faq_text at 2131820982. The two faq_ names are separate entries
	 * and cannot be swapped.
	 */
	public static final int faq_url = 2131820984;

	
	/**
	 * This fallback channel label holds 2131820986, while the other field with the same
	 * fallback_notification_channel_label suffix holds 2131821037. The two share a suffix but are
	 * 51 apart and refer to different strings.
	 */
	public static final int fcm_fallback_notification_channel_label = 2131820986;

	
	/**
	 * The step from 2131820986 in the previous field to 2131821003 here is 17. The two
	 * firebase_dynamic_link_ fields that start here are adjacent, 2131821003 and 2131821004.
	 */
	public static final int firebase_dynamic_link_host = 2131821003;

	
	public static final int firebase_dynamic_link_scheme = 2131821004;

	
	public static final int first_name = 2131821005;

	
	/**
	 * Holds 2131821018, 13 above first_name at 2131821005. It begins a contiguous run of 15
	 * fuel_card_ fields ending at 2131821032.
	 */
	public static final int fuel_card_add_ols_down_message = 2131821018;

	
	public static final int fuel_card_error_adding_card = 2131821019;

	
	public static final int fuel_card_expiry_label = 2131821020;

	
	public static final int fuel_card_general_error = 2131821021;

	
	public static final int fuel_card_loading_strategy_type = 2131821022;

	
	public static final int fuel_card_maintenance_error = 2131821023;

	
	public static final int fuel_card_number_date_hint = 2131821024;

	
	public static final int fuel_card_number_error = 2131821025;

	
	public static final int fuel_card_number_hint = 2131821026;

	
	public static final int fuel_card_number_label = 2131821027;

	
	public static final int fuel_card_screen_title = 2131821028;

	
	public static final int fuel_card_tpin_error = 2131821029;

	
	public static final int fuel_card_tpin_hint = 2131821030;

	
	public static final int fuel_card_tpin_label = 2131821031;

	
	public static final int fuel_card_tpin_masked_hint = 2131821032;

	
	public static final int gcm_fallback_notification_channel_label = 2131821037;

	
	public static final int general_error_message = 2131821038;

	
	/**
	 * Holds 2131821052, a step of 14 from general_error_message at 2131821038. This is one of
	 * several double-digit jumps in the class.
	 */
	public static final int hide_bottom_view_on_scroll_behavior = 2131821052;

	
	public static final int how_to_url = 2131821054;

	
	public static final int icon_content_description = 2131821055;

	
	public static final int ideal_loading_strategy = 2131821056;

	
	public static final int incorrect_code_message = 2131821057;

	
	public static final int incorrect_code_title = 2131821058;

	
	public static final int incorrect_sms_code_attempt = 2131821059;

	
	public static final int incorrect_sms_code_last_attempt = 2131821060;

	
	public static final int issuer_image = 2131821063;

	
	public static final int last_name = 2131821065;

	
	public static final int ld_message = 2131821066;

	
	public static final int ld_title = 2131821067;

	
	public static final int ld_update_button = 2131821068;

	
	public static final int learn_more_about_auth = 2131821069;

	
	public static final int link_card_already_linked = 2131821071;

	
	public static final int link_card_error_title = 2131821072;

	
	public static final int link_card_general_error = 2131821073;

	
	public static final int list_accounts_remove_message = 2131821074;

	
	/**
	 * Holds 2131821095, 21 above list_accounts_remove_message at 2131821074. The three loyalty_
	 * fields that start here occupy 2131821095 to 2131821097.
	 */
	public static final int loyalty_please_use_the_pump_and_pay_in_store_text = 2131821095;

	
	public static final int loyalty_scheduled_downtime_title = 2131821096;

	
	public static final int loyalty_sorry_for_the_inconvenience_text = 2131821097;

	
	public static final int menu_item_account_string = 2131821099;

	
	public static final int miss = 2131821101;

	
	public static final int mixed = 2131821102;

	
	public static final int mobile_number_subtitle = 2131821103;

	
	/**
	 * Starts a contiguous run of 38 fields, from 2131821105 here to 2131821142 at the last
	 * mtrl_picker_ field. For example, the first mtrl_picker_ field, mtrl_picker_a11y_next_month,
	 * is the ninth in the run, so it holds 2131821105 + 8 = 2131821112.
	 */
	public static final int more_menu = 2131821105;

	
	public static final int mr = 2131821106;

	
	public static final int mrs = 2131821107;

	
	public static final int ms = 2131821108;

	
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
	 * Holds 2131821145, 3 above the last mtrl_picker_ field. It opens a contiguous run of 19
	 * fields ending at no_data_available_toast_message with 2131821163.
	 */
	public static final int navigation_view_bp_preorder_app_title = 2131821145;

	
	public static final int navigation_view_dashboard_title = 2131821146;

	
	public static final int navigation_view_header_title = 2131821147;

	
	public static final int navigation_view_logo_description = 2131821148;

	
	public static final int navigation_view_logout_title = 2131821149;

	
	public static final int navigation_view_loyalty_title = 2131821150;

	
	public static final int navigation_view_pay_for_fuel_title = 2131821151;

	
	public static final int navigation_view_pick_your_site_title = 2131821152;

	
	/**
	 * The fields navigation_view_pre_order_title and navigation_view_preorder_title hold
	 * 2131821153 and 2131821154. They differ by one underscore yet are separate ids, so choosing
	 * between them selects different strings.
	 */
	public static final int navigation_view_pre_order_title = 2131821153;

	
	public static final int navigation_view_preorder_title = 2131821154;

	
	public static final int navigation_view_station_finder_title = 2131821155;

	
	public static final int navigation_view_wallet_title = 2131821156;

	
	public static final int need_some_help = 2131821157;

	
	public static final int negative_button_text = 2131821158;

	
	public static final int netherland_alpha2 = 2131821159;

	
	public static final int new_code_sent_label = 2131821160;

	
	public static final int next = 2131821161;

	
	public static final int no = 2131821162;

	
	public static final int no_data_available_toast_message = 2131821163;

	
	public static final int no_payment_method = 2131821165;

	
	public static final int offer_expires_days = 2131821167;

	
	public static final int offer_expires_in_x_days = 2131821168;

	
	public static final int offer_expires_on = 2131821169;

	
	public static final int offer_expires_today = 2131821170;

	
	public static final int offer_expires_tomorrow = 2131821171;

	
	public static final int offer_expires_weeks = 2131821172;

	
	public static final int offers_bpme_reward_text = 2131821174;

	
	/**
	 * Holds 2131821178, 4 above the previous field at 2131821174. The field other, which follows,
	 * jumps a further 18 to 2131821196.
	 */
	public static final int offers_everyday_reward_text = 2131821178;

	
	public static final int other = 2131821196;

	
	/**
	 * Begins a contiguous run of 25 fields, from 2131821199 here to pay_at_pump_carwash_type_label
	 * at 2131821223. It covers the otp_, password_, past_purchases_, path_password_ and
	 * pay_at_pump_ names in turn.
	 */
	public static final int otp_general_error_message = 2131821199;

	
	public static final int otp_general_error_title = 2131821200;

	
	public static final int password_toggle_content_description = 2131821201;

	
	public static final int past_purchases_final_amount_charged = 2131821202;

	
	public static final int past_purchases_fuel_type = 2131821203;

	
	public static final int past_purchases_is_something_off = 2131821204;

	
	public static final int past_purchases_litres_fueled = 2131821205;

	
	public static final int past_purchases_location_text_title = 2131821206;

	
	public static final int past_purchases_price_per_litre = 2131821207;

	
	public static final int past_purchases_pump_number = 2131821208;

	
	public static final int past_purchases_report_a_problem = 2131821209;

	
	public static final int past_purchases_subtotal = 2131821210;

	
	public static final int past_purchases_summary_text_title = 2131821211;

	
	public static final int past_purchases_time_of_payment = 2131821212;

	
	public static final int past_purchases_title = 2131821213;

	
	public static final int past_purchases_transaction_details_title = 2131821214;

	
	public static final int past_purchases_transaction_summary_bp_logo_description = 2131821215;

	
	public static final int path_password_eye = 2131821216;

	
	public static final int path_password_eye_mask_strike_through = 2131821217;

	
	public static final int path_password_eye_mask_visible = 2131821218;

	
	public static final int path_password_strike_through = 2131821219;

	
	public static final int pay_at_pump_carwash_code_label = 2131821220;

	
	public static final int pay_at_pump_carwash_cost_label = 2131821221;

	
	public static final int pay_at_pump_carwash_expiry_label = 2131821222;

	
	public static final int pay_at_pump_carwash_type_label = 2131821223;

	
	/**
	 * Holds 2131821234, 11 above the pay_at_pump_ run that ends at 2131821223.
	 */
	public static final int pay_with_points_not_enough_points_message = 2131821234;

	
	public static final int payatpump_auth_text = 2131821236;

	
	public static final int payatpump_mobile_reference_id = 2131821237;

	
	public static final int payatpump_ref_text = 2131821238;

	
	public static final int payatpump_resp_code_text = 2131821239;

	
	public static final int payatpump_site_id_text = 2131821240;

	
	public static final int payatpump_stan_text = 2131821241;

	
	public static final int payatpump_tran_text = 2131821242;

	
	public static final int payment_methods = 2131821243;

	
	public static final int payment_security = 2131821244;

	
	public static final int personal = 2131821245;

	
	public static final int pff_account_ineligible = 2131821248;

	
	public static final int pff_account_ineligible_call = 2131821249;

	
	public static final int pff_account_ineligible_text_message = 2131821250;

	
	public static final int pff_account_support_phone = 2131821251;

	
	public static final int pff_bpme_rewards_title = 2131821261;

	
	public static final int pff_card_error = 2131821264;

	
	public static final int pff_card_error_text_message = 2131821265;

	
	public static final int pff_card_failure = 2131821266;

	
	public static final int pff_card_failure_text_message = 2131821267;

	
	public static final int pff_card_not_registered = 2131821268;

	
	public static final int pff_card_not_registered_text_message = 2131821269;

	
	public static final int pff_card_verification_title = 2131821270;

	
	/**
	 * Holds 2131821326, a step of 56 from pff_card_verification_title at 2131821270. This is the
	 * second-largest gap between neighbouring fields in the class.
	 */
	public static final int pff_loyalty_error_28_days_text = 2131821326;

	
	public static final int pff_loyalty_error_text = 2131821327;

	
	/**
	 * Holds 2131821358, 31 above pff_loyalty_error_text at 2131821327. The next pff_ gap, from
	 * 2131821363 to 2131821394, is also 31.
	 */
	public static final int pff_payment_method_value = 2131821358;

	
	public static final int pff_please_wait_message = 2131821363;

	
	/**
	 * The three pff_text_ card-network fields hold adjacent ids, 2131821394 to 2131821396. The
	 * field after them jumps 40, to 2131821436.
	 */
	public static final int pff_text_amexcard = 2131821394;

	
	public static final int pff_text_mastercard = 2131821395;

	
	public static final int pff_text_visa = 2131821396;

	
	public static final int phone_number_in_3_groups = 2131821436;

	
	public static final int phone_number_info_label = 2131821437;

	
	public static final int positive_button_text = 2131821446;

	
	public static final int postal_code_account_add_card = 2131821447;

	
	public static final int privacy_policy_title = 2131821449;

	
	public static final int privacy_url = 2131821453;

	
	public static final int privacy_url_freebees_offers = 2131821454;

	
	public static final int processing = 2131821455;

	
	public static final int ps_image = 2131821457;

	
	public static final int rating_bar_disabled = 2131821459;

	
	public static final int rating_bar_enabled = 2131821460;

	
	public static final int receipt_text_title = 2131821479;

	
	/**
	 * Holds 2131821543, a step of 64 from receipt_text_title at 2131821479. This is the largest
	 * gap between any two neighbouring fields in the class.
	 */
	public static final int remove_card_button_text = 2131821543;

	
	public static final int report_a_problem_call_no = 2131821544;

	
	public static final int resend = 2131821545;

	
	public static final int resend_code = 2131821546;

	
	public static final int retrieve_cards_alert_error_message = 2131821547;

	
	/**
	 * Holds 2131821573, 26 above retrieve_cards_alert_error_message at 2131821547.
	 */
	public static final int search_menu_title = 2131821573;

	
	public static final int secured_checkout = 2131821575;

	
	public static final int select_contact_method_title = 2131821577;

	
	public static final int select_phone_title = 2131821578;

	
	public static final int send_me_a_message_rb_option = 2131821579;

	
	public static final int settings_menu_sign_out = 2131821586;

	
	public static final int settings_menu_string = 2131821587;

	
	public static final int singe_select_challenge_info = 2131821589;

	
	public static final int snackbar_close_button = 2131821592;

	
	public static final int splash_allow_to_use_location_text = 2131821595;

	
	public static final int splash_enable_location_services = 2131821596;

	
	public static final int splash_get_ready_text = 2131821597;

	
	public static final int splash_location_header = 2131821598;

	
	public static final int splash_logging_you_in = 2131821599;

	
	public static final int splash_pin_icon_content_description = 2131821600;

	
	public static final int ss_challengeinfo_lable = 2131821601;

	
	/**
	 * Holds 2131821639, 38 above ss_challengeinfo_lable at 2131821601.
	 */
	public static final int status_bar_notification_info_overflow = 2131821639;

	
	/**
	 * Begins a contiguous run of 17 tdl_ fields, from 2131821644 to 2131821660. Each tdl_ field is
	 * exactly 1 above the one before it.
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

	
	public static final int textview = 2131821667;

	
	public static final int title_alert_something_wrong = 2131821670;

	
	public static final int toolbar_title = 2131821672;

	
	/**
	 * Starts a contiguous run of 29 transaction_summary_ fields, from 2131821677 to 2131821705.
	 * For example, the sixth field, transaction_summary_earn_fail_text, holds 2131821677 + 5 =
	 * 2131821682.
	 */
	public static final int transaction_summary_additional_info_row = 2131821677;

	
	public static final int transaction_summary_bonus_reward_points_earned_row = 2131821678;

	
	public static final int transaction_summary_bp_points_redeemed = 2131821679;

	
	public static final int transaction_summary_bpplus_card_row = 2131821680;

	
	public static final int transaction_summary_date_of_payment_row = 2131821681;

	
	public static final int transaction_summary_earn_fail_text = 2131821682;

	
	public static final int transaction_summary_final_amount_charged_fuel_card_row = 2131821683;

	
	public static final int transaction_summary_final_amount_charged_row = 2131821684;

	
	public static final int transaction_summary_fuel_sale_row = 2131821685;

	
	public static final int transaction_summary_fuel_type_row = 2131821686;

	
	public static final int transaction_summary_litres_fueled_row = 2131821687;

	
	public static final int transaction_summary_location_row = 2131821688;

	
	public static final int transaction_summary_payer_email_row = 2131821689;

	
	public static final int transaction_summary_payment_card_row = 2131821690;

	
	public static final int transaction_summary_payment_method = 2131821691;

	
	public static final int transaction_summary_paypal_card_row = 2131821692;

	
	public static final int transaction_summary_paypal_discover_card_row = 2131821693;

	
	public static final int transaction_summary_price_per_litre_row = 2131821694;

	
	public static final int transaction_summary_pump_number_row = 2131821695;

	
	public static final int transaction_summary_reward_balance_row = 2131821696;

	
	public static final int transaction_summary_reward_card_number_row = 2131821697;

	
	public static final int transaction_summary_reward_points_earned_row = 2131821698;

	
	public static final int transaction_summary_subtotal_row = 2131821699;

	
	public static final int transaction_summary_tap_to_join = 2131821700;

	
	public static final int transaction_summary_time_of_payment_row = 2131821701;

	
	public static final int transaction_summary_transaction_id_row = 2131821702;

	
	public static final int transaction_summary_vehicle_code_row = 2131821703;

	
	public static final int transaction_summary_vehicle_mileage_row = 2131821704;

	
	public static final int transaction_summary_vehicle_registration_row = 2131821705;

	
	/**
	 * Holds 2131821719, 14 above the last transaction_summary_ field. It and
	 * uk_phone_number_prefix_to_display are adjacent at 2131821719 and 2131821720 but remain
	 * distinct ids.
	 */
	public static final int uk_phone_number_prefix = 2131821719;

	
	public static final int uk_phone_number_prefix_to_display = 2131821720;

	
	public static final int unable_add_card_message = 2131821722;

	
	public static final int unable_to_delete_card = 2131821723;

	
	public static final int unable_to_delete_card_details = 2131821724;

	
	public static final int unable_to_unlink_card_when_adding_details = 2131821725;

	
	public static final int unable_to_unlink_card_when_adding_title = 2131821726;

	
	public static final int united_kingdom_alpha2 = 2131821730;

	
	public static final int units_fueled = 2131821731;

	
	public static final int unknown_error_message = 2131821732;

	
	public static final int unknown_error_title = 2131821733;

	
	public static final int unlink = 2131821734;

	
	public static final int unlink_card = 2131821735;

	
	public static final int unlink_card_details = 2131821736;

	
	public static final int unlink_card_error_details = 2131821737;

	
	public static final int update_error_message = 2131821738;

	
	public static final int validation_code_label_info = 2131821741;

	
	public static final int verify = 2131821743;

	
	public static final int verify_by_phone = 2131821744;

	
	public static final int verify_card_title = 2131821745;

	
	/**
	 * Begins a contiguous run of 49 wallet_ fields, from 2131821749 to wallet_plus_sign at
	 * 2131821797. There are 49 fields and the span holds 49 values, so no number in between is
	 * skipped.
	 */
	public static final int wallet_account_accessibility_visa_card = 2131821749;

	
	public static final int wallet_account_add_card_dialog_message = 2131821750;

	
	public static final int wallet_account_add_card_dialog_title = 2131821751;

	
	public static final int wallet_account_add_multiple_payment_info = 2131821752;

	
	public static final int wallet_account_bpme_loyalty_info = 2131821753;

	
	public static final int wallet_account_bpme_loyalty_label = 2131821754;

	
	public static final int wallet_account_default_payment_label = 2131821755;

	
	public static final int wallet_account_error_adding_card = 2131821756;

	
	public static final int wallet_account_error_already_added = 2131821757;

	
	public static final int wallet_account_error_loading_past_purchases = 2131821758;

	
	public static final int wallet_account_error_something_went_wrong = 2131821759;

	
	public static final int wallet_account_expired = 2131821760;

	
	public static final int wallet_account_expires_soon = 2131821761;

	
	public static final int wallet_account_freebees_loyalty_info = 2131821762;

	
	public static final int wallet_account_invalid_date = 2131821763;

	
	public static final int wallet_account_loading_past_purchases = 2131821764;

	
	public static final int wallet_account_loyalty_card_image = 2131821765;

	
	public static final int wallet_account_loyalty_info_nectar = 2131821766;

	
	public static final int wallet_account_loyalty_label = 2131821767;

	
	public static final int wallet_account_main_payment_card = 2131821768;

	
	public static final int wallet_account_menu_action_add_card = 2131821769;

	
	public static final int wallet_account_menu_action_add_credit_debit_card = 2131821770;

	
	public static final int wallet_account_menu_action_add_fuel_card = 2131821771;

	
	public static final int wallet_account_menu_action_add_pay_pal = 2131821772;

	
	public static final int wallet_account_no_past_purchases = 2131821773;

	
	public static final int wallet_account_pay_pal_error = 2131821774;

	
	public static final int wallet_account_payment_method_deleted_failed = 2131821775;

	
	public static final int wallet_account_payment_method_deleted_successfully = 2131821776;

	
	public static final int wallet_account_purchase_history_label = 2131821777;

	
	public static final int wallet_account_update_optional = 2131821778;

	
	public static final int wallet_account_update_required = 2131821779;

	
	public static final int wallet_account_view_past_purchases = 2131821780;

	
	public static final int wallet_account_your_past_transaction_label = 2131821781;

	
	public static final int wallet_add_debit_or_credit_card_title = 2131821782;

	
	public static final int wallet_add_payment_method_label = 2131821783;

	
	public static final int wallet_content_description_card_icon = 2131821784;

	
	public static final int wallet_content_description_info_icon = 2131821785;

	
	public static final int wallet_content_description_more_icon = 2131821786;

	
	public static final int wallet_delete_card_message = 2131821787;

	
	public static final int wallet_delete_card_message_from_your_account = 2131821788;

	
	public static final int wallet_list_accounts_menu_action_delete = 2131821789;

	
	public static final int wallet_list_accounts_menu_action_edit = 2131821790;

	
	public static final int wallet_list_accounts_no_payment_text = 2131821791;

	
	public static final int wallet_list_accounts_title = 2131821792;

	
	public static final int wallet_login = 2131821793;

	
	public static final int wallet_login_first = 2131821794;

	
	public static final int wallet_month_year_expression = 2131821795;

	
	public static final int wallet_no_card_screen_title = 2131821796;

	
	public static final int wallet_plus_sign = 2131821797;

	
	/**
	 * Holds 2131821800, the largest value in the class and 3 above wallet_plus_sign. The whole
	 * range spans 2131821800 − 2131820544 = 1256, so it covers 1257 values, of which 624 are used
	 * and 633 match no field. Every value is positive and sits 15661847 below Integer.MAX_VALUE,
	 * so each literal fits in an int without overflow.
	 */
	public static final int yes = 2131821800;



}
