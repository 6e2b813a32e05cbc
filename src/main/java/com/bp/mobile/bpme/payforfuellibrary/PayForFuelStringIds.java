/*
 * Groups named int values in one final class whose members are all public static final int fields,
 * so code elsewhere reads a number by naming a field instead of writing the literal. Most fields
 * get their value in the declaration, which makes them compile-time constants that javac copies
 * into each class that reads them. The others are declared bare and assigned exactly once in the
 * static block at the end. Both kinds share one run of numbers: the static-block value 2131820571
 * sits directly above 2131820570, the declared value just before it. Reading a bare field
 * initializes the class and runs that block; reading a declared one does not.
 */
package com.bp.mobile.bpme.payforfuellibrary;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. The class can
 * still be instantiated, but an instance carries no state because every field is static. Being
 * final, the class cannot be subclassed, so no other type can inherit these field names.
 */
public final class PayForFuelStringIds {
  /**
   * A field initialized with a literal in its declaration is a constant variable: javac writes
   * 2131820544 straight into every class that reads it. Editing the literal here therefore changes
   * nothing in those classes until they are recompiled too. The same holds for each field below
   * that carries its own initializer.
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
   * This blank final has no value in its declaration, so it must receive one exactly once before
   * class initialization ends; the static block gives it 2131820571. Because it is not a constant
   * variable, readers fetch it from this class at run time, and the first such read triggers the
   * static block.
   */
  public static final int able_to_access_once_processed;
  
  public static final int account_details_privacy = 2131820601;
  
  public static final int account_registration_incomplete_title = 2131820627;
  
  public static final int account_something_went_wrong_while_setting_up_your_account_text = 2131820630;
  
  public static final int account_sorry_we_could_not_store_your_preferences_at_this_time_text = 2131820631;
  
  public static final int account_sorry_we_could_not_store_your_preferences_text = 2131820632;
  
  public static final int account_today_label = 2131820633;
  
  /**
   * The four active_rewards fields take 2131820646 to 2131820649 inline. Because they are constant
   * variables, an expression such as active_rewards_cents_sum + 1 is folded by javac to 2131820647
   * at compile time.
   */
  public static final int active_rewards_cents_sum = 2131820646;
  
  public static final int active_rewards_cents_sum_two_lines = 2131820647;
  
  public static final int active_rewards_dollars_sum = 2131820648;
  
  public static final int active_rewards_dollars_sum_two_lines = 2131820649;
  
  /**
   * The five names from here down to additional_info_title hold the consecutive values 2131820652
   * to 2131820656. Only additional_info_ok, at 2131820655, is set in its declaration; the other
   * four get theirs in the static block, so a reader must look in both places to see the whole
   * sequence.
   */
  public static final int additional_info_cta;
  
  public static final int additional_info_message_mandatory;
  
  public static final int additional_info_message_optional;
  
  /**
   * As a constant variable this value may appear in a switch case label or an annotation element,
   * while its neighbours set in the static block cannot. case
   * PayForFuelStringIds.additional_info_ok compiles, but case
   * PayForFuelStringIds.additional_info_title does not, since only the first is a constant
   * expression.
   */
  public static final int additional_info_ok = 2131820655;
  
  public static final int additional_info_title;
  
  public static final int almost_there_description = 2131820660;
  
  public static final int almost_there_title = 2131820663;
  
  public static final int alpha_numeric_characters = 2131820664;
  
  /**
   * Assigned 2131820666 in the static block, one below the declared 2131820667 that follows.
   * Moving a value between the declaration and the block keeps the number, but it changes whether
   * callers inline it.
   */
  public static final int amount_label;
  
  public static final int amount_to_spend_until_expiration = 2131820667;
  
  public static final int any = 2131820668;
  
  public static final int app_name = 2131820669;
  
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
  
  public static final int bank_list_title = 2131820725;
  
  public static final int bonus_offer_expires_on = 2131820728;
  
  public static final int bottom_sheet_behavior = 2131820731;
  
  /**
   * burn_alert_error_title and burn_error_details take 2131820746 and 2131820747 in the static
   * block. The declared business at 2131820748 and the static-block button_add_label at 2131820749
   * continue the same run, so the split between the two field kinds does not follow numeric order.
   */
  public static final int burn_alert_error_title;
  
  public static final int burn_error_details;
  
  public static final int business = 2131820748;
  
  public static final int button_add_label;
  
  public static final int button_back_alert = 2131820750;
  
  public static final int button_call_us_alert = 2131820751;
  
  public static final int button_got_it_alert = 2131820753;
  
  public static final int button_logout_alert = 2131820754;
  
  public static final int button_next_alert = 2131820755;
  
  /**
   * The static block gives this field 2131820756 and gives the next field 2131820758. No field of
   * this class holds 2131820757, so the values are not gapless and a field's number cannot be
   * inferred by adding one to its neighbour's.
   */
  public static final int button_not_now_alert;
  
  public static final int button_rate_bpme_alert;
  
  public static final int button_retry_alert = 2131820759;
  
  public static final int button_skip_label;
  
  /**
   * Like every other field here this is an int, assigned 2131820765 in the static block; it stores
   * only that integer and no telephone digits.
   */
  public static final int call_support_number;
  
  public static final int campaign_expires_in_x_days = 2131820767;
  
  public static final int campaign_expires_on = 2131820768;
  
  public static final int campaign_expires_today = 2131820769;
  
  public static final int campaign_expires_tomorrow = 2131820770;
  
  public static final int campaign_valid_for_x_days = 2131820771;
  
  public static final int cancel = 2131820774;
  
  /**
   * The two car_wash fields set here, 2131820779 and 2131820780, are followed by the declared
   * 2131820781 and 2131820782. After those come the four carbon fields at 2131820783, 2131820785,
   * 2131820786 and 2131820787, all assigned in the static block. Renaming any of these bare fields
   * must be done in both the declaration and the assignment, because the block refers to each by
   * its simple name.
   */
  public static final int car_wash_cra_wash_title;
  
  public static final int car_wash_loading_strategy_type;
  
  public static final int car_wash_please_note_that_your_car_text = 2131820781;
  
  public static final int car_wash_select_wash_type_text = 2131820782;
  
  public static final int carbon_loading_strategy_type;
  
  public static final int carbon_privacy_info_details;
  
  public static final int carbon_privacy_title;
  
  /**
   * Holds the integer 2131820787, not a URL string; nothing in the class maps these numbers to any
   * text.
   */
  public static final int carbon_tell_me_more_url;
  
  public static final int card_network = 2131820810;
  
  public static final int challInfoText = 2131820813;
  
  public static final int character_counter_content_description = 2131820821;
  
  public static final int character_counter_overflowed_content_description = 2131820822;
  
  public static final int character_counter_pattern = 2131820823;
  
  public static final int characters_accepted = 2131820824;
  
  public static final int check_details_additional_information = 2131820825;
  
  public static final int check_details_mileage = 2131820826;
  
  public static final int check_details_replacement_vehicle = 2131820827;
  
  public static final int check_details_vehicle_registration = 2131820828;
  
  public static final int chip_text = 2131820829;
  
  public static final int clear_text_end_icon_content_description = 2131820830;
  
  public static final int code = 2131820833;
  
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
  
  public static final int content_description_car_wash_icon = 2131820865;
  
  public static final int content_description_car_wash_type_icon = 2131820866;
  
  public static final int content_description_card_icon = 2131820867;
  
  public static final int content_description_check_icon = 2131820868;
  
  public static final int content_description_icon_location = 2131820869;
  
  public static final int content_description_no_phone_icon = 2131820870;
  
  public static final int content_description_pin_icon = 2131820871;
  
  public static final int content_description_pump_icon = 2131820872;
  
  public static final int content_description_unlock_icon = 2131820873;
  
  /**
   * The inline fields from here through deep_link_scheme are compile-time constants. A dependent
   * class compiled against them keeps the old numbers if a literal here changes and that class is
   * not rebuilt.
   */
  public static final int continueText = 2131820874;
  
  /**
   * dashboard_pff_flow_snackbar is 2131820877 from the static block, directly below the declared
   * 2131820878 of deep_link_host_add_card. The deep_link fields that follow are all set in their
   * declarations, from 2131820878 to 2131820883.
   */
  public static final int dashboard_pff_flow_snackbar;
  
  public static final int deep_link_host_add_card = 2131820878;
  
  public static final int deep_link_host_home_screen = 2131820879;
  
  public static final int deep_link_host_registration = 2131820880;
  
  public static final int deep_link_host_rewards = 2131820881;
  
  public static final int deep_link_host_station_finder = 2131820882;
  
  public static final int deep_link_scheme = 2131820883;
  
  public static final int details_account_address_line_2 = 2131820893;
  
  public static final int details_account_date_of_birth = 2131820896;
  
  public static final int details_account_house_number = 2131820897;
  
  public static final int details_account_mobile_phone_number = 2131820898;
  
  public static final int details_account_person_title = 2131820899;
  
  public static final int details_account_postcode = 2131820900;
  
  public static final int details_account_town = 2131820902;
  
  public static final int details_account_your_address_label = 2131820903;
  
  public static final int dialog_call_no = 2131820905;
  
  /**
   * Both dialog_internet_connection fields, 2131820907 and 2131820908, are blank finals. The first
   * read of either one initializes the class, so the static block runs and assigns every bare
   * field at that moment, not just these two.
   */
  public static final int dialog_internet_connection_message;
  
  public static final int dialog_internet_connection_title;
  
  public static final int dialog_log_out_message = 2131820910;
  
  public static final int dialog_log_out_negative = 2131820911;
  
  public static final int dialog_log_out_positive = 2131820912;
  
  public static final int dialog_log_out_title = 2131820913;
  
  public static final int dialog_report_a_problem_message = 2131820915;
  
  public static final int dialog_report_a_problem_title = 2131820916;
  
  public static final int dr = 2131820920;
  
  public static final int drive_carbon_confirm = 2131820921;
  
  public static final int drive_carbon_neutral_icon_description = 2131820922;
  
  /**
   * A static-block value wedged between declared ones: 2131820922 above, this field's 2131820923,
   * and 2131820924 below. Making it a declared constant with the same number would leave the value
   * readers see unchanged, but their compiled code would then embed 2131820923 directly.
   */
  public static final int drive_carbon_neutral_title;
  
  public static final int drive_carbon_neutral_url = 2131820924;
  
  public static final int drive_carbon_sign_me_up = 2131820925;
  
  public static final int drive_carbon_subtitle = 2131820926;
  
  public static final int drive_carbon_tell_me_more = 2131820927;
  
  /**
   * The four error fields from ean_error_title to earn_error_details take 2131820928 through
   * 2131820931 in the static block, each one above the last.
   */
  public static final int ean_error_title;
  
  public static final int earn_and_burn_error_details;
  
  public static final int earn_and_burn_error_title;
  
  public static final int earn_error_details;
  
  /**
   * empty_error_message is 2131820959 and the next declared value is 2131820960, so the two kinds
   * again interleave by one.
   */
  public static final int empty_error_message;
  
  public static final int enable_google_play = 2131820960;
  
  public static final int enter_mobile_number_description = 2131820961;
  
  public static final int enter_mobile_number_title = 2131820962;
  
  public static final int error = 2131820963;
  
  /**
   * errorNotLoggedIn takes 2131820964, between the declared error at 2131820963 and
   * error_icon_content_description at 2131820965. Field names are case sensitive, so this
   * mixed-case name must be written exactly as declared, both here and in the static block.
   */
  public static final int errorNotLoggedIn;
  
  public static final int error_icon_content_description = 2131820965;
  
  /**
   * error_title gets 2131820970 in the static block. Because it is not a compile-time constant, an
   * expression such as error_title + 1 is evaluated at run time rather than folded by the
   * compiler.
   */
  public static final int error_title;
  
  public static final int exposed_dropdown_menu_content_description = 2131820978;
  
  public static final int fab_transformation_scrim_behavior = 2131820980;
  
  public static final int fab_transformation_sheet_behavior = 2131820981;
  
  /**
   * faq_text at 2131820982 and faq_url at 2131820984 are both blank finals. The int type means
   * faq_url carries only that number and no address.
   */
  public static final int faq_text;
  
  public static final int faq_url;
  
  public static final int fcm_fallback_notification_channel_label = 2131820986;
  
  public static final int firebase_dynamic_link_host = 2131821003;
  
  public static final int firebase_dynamic_link_scheme = 2131821004;
  
  /**
   * Inline fields such as this one and its neighbours can be referenced from annotation element
   * values, which accept only constant expressions.
   */
  public static final int first_name = 2131821005;
  
  /**
   * This stretch runs from 2131821007 to 2131821015 and mixes both kinds.
   * fraud_error_transaction_body, fraud_error_transaction_title, fuel_amount_currency_sign,
   * fuel_amount_fixed_text and fuel_amount_full_tank_text are set in the static block.
   * fuel_amount_fixed_text_ideal at 2131821012, fuel_amount_full_tank_maximum_amount_text at
   * 2131821013 and fuel_amount_select at 2131821015 are declared inline.
   */
  public static final int fraud_error_transaction_body;
  
  public static final int fraud_error_transaction_title;
  
  public static final int fuel_amount_currency_sign;
  
  public static final int fuel_amount_fixed_text;
  
  public static final int fuel_amount_fixed_text_ideal = 2131821012;
  
  public static final int fuel_amount_full_tank_maximum_amount_text = 2131821013;
  
  public static final int fuel_amount_full_tank_text;
  
  public static final int fuel_amount_select = 2131821015;
  
  public static final int fuel_amount_select_fixed_amount = 2131821016;
  
  public static final int fuel_amount_value = 2131821017;
  
  public static final int gcm_fallback_notification_channel_label = 2131821037;
  
  /**
   * general_error_message is set to 2131821038 in the static block, one above the inline
   * 2131821037 just before it.
   */
  public static final int general_error_message;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131821052;
  
  public static final int how_to_url = 2131821054;
  
  public static final int icon_content_description = 2131821055;
  
  public static final int issuer_image = 2131821063;
  
  public static final int last_name = 2131821065;
  
  public static final int ld_message = 2131821066;
  
  public static final int ld_title = 2131821067;
  
  public static final int ld_update_button = 2131821068;
  
  public static final int learn_more_about_auth = 2131821069;
  
  /**
   * The four location fields take 2131821075 to 2131821078 in order. Code that branches on them
   * has to compare with if statements rather than case labels, since blank finals are not constant
   * expressions.
   */
  public static final int location_error_dialog_cancel;
  
  public static final int location_error_dialog_try_again;
  
  public static final int location_fetch_error_dialog_message;
  
  public static final int location_fetch_error_dialog_title;
  
  public static final int loyalty_please_use_the_pump_and_pay_in_store_text = 2131821095;
  
  public static final int loyalty_scheduled_downtime_title = 2131821096;
  
  public static final int loyalty_sorry_for_the_inconvenience_text = 2131821097;
  
  public static final int menu_item_account_string = 2131821099;
  
  public static final int miss = 2131821101;
  
  public static final int mixed = 2131821102;
  
  public static final int mobile_number_subtitle = 2131821103;
  
  public static final int mr = 2131821106;
  
  public static final int mrs = 2131821107;
  
  public static final int ms = 2131821108;
  
  /**
   * Thirty-four inline fields with the mtrl_ prefix run from 2131821109 to 2131821142 in steps of
   * one.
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
   * The navigation_view fields run inline from 2131821145 to 2131821156 in steps of one, twelve
   * fields in all.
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
  
  public static final int need_some_help = 2131821157;
  
  public static final int next = 2131821161;
  
  public static final int no = 2131821162;
  
  public static final int offer_expires_days = 2131821167;
  
  public static final int offer_expires_in_x_days = 2131821168;
  
  public static final int offer_expires_on = 2131821169;
  
  public static final int offer_expires_today = 2131821170;
  
  public static final int offer_expires_tomorrow = 2131821171;
  
  public static final int offer_expires_weeks = 2131821172;
  
  public static final int offers_bpme_reward_text = 2131821174;
  
  public static final int offers_everyday_reward_text = 2131821178;
  
  public static final int oops_couldn_t_locate_station_text = 2131821191;
  
  public static final int other = 2131821196;
  
  public static final int password_toggle_content_description = 2131821201;
  
  public static final int path_password_eye = 2131821216;
  
  public static final int path_password_eye_mask_strike_through = 2131821217;
  
  public static final int path_password_eye_mask_visible = 2131821218;
  
  public static final int path_password_strike_through = 2131821219;
  
  public static final int pay_at_pump_print_receipt_listitem = 2131821224;
  
  /**
   * 2131821225, assigned in the static block, lies between the inline 2131821224 above and
   * 2131821228 below; no field holds 2131821226 or 2131821227.
   */
  public static final int pay_at_pump_there_will_be_a_small_text;
  
  public static final int pay_with_points_available_message = 2131821228;
  
  public static final int pay_with_points_fuel_card_selected = 2131821229;
  
  public static final int pay_with_points_loyalty_not_enabled = 2131821230;
  
  public static final int pay_with_points_no_card_selected = 2131821231;
  
  public static final int pay_with_points_no_card_selected_message = 2131821232;
  
  /**
   * pay_with_points_not_enough_points is 2131821233, and its two longer-named relatives are inline
   * at 2131821234 and 2131821235, so the three share a prefix but not a field kind.
   */
  public static final int pay_with_points_not_enough_points;
  
  public static final int pay_with_points_not_enough_points_message = 2131821234;
  
  public static final int pay_with_points_not_enough_points_title = 2131821235;
  
  public static final int payment_security = 2131821244;
  
  public static final int personal = 2131821245;
  
  /**
   * pff_active_rewards_cents_sum and pff_active_rewards_dollars_sum take 2131821252 and
   * 2131821253. The similarly named active_rewards_cents_sum and active_rewards_dollars_sum near
   * the top are separate fields with their own inline values, 2131820646 and 2131820648, so
   * swapping one name for the other changes the number read.
   */
  public static final int pff_active_rewards_cents_sum;
  
  public static final int pff_active_rewards_dollars_sum;
  
  public static final int pff_address = 2131821254;
  
  /**
   * pff_all_done, 2131821255, sits between the inline pff_address at 2131821254 and pff_amount at
   * 2131821256.
   */
  public static final int pff_all_done;
  
  public static final int pff_amount = 2131821256;
  
  public static final int pff_amount_title = 2131821257;
  
  public static final int pff_any_seconds_text;
  
  public static final int pff_are_you_sure_cancel;
  
  public static final int pff_bp_rewards_points_earned = 2131821260;
  
  public static final int pff_bpme_rewards_title = 2131821261;
  
  public static final int pff_bpme_rewards_unavailable = 2131821262;
  
  public static final int pff_cancel_button_text;
  
  public static final int pff_choose_payment = 2131821271;
  
  public static final int pff_confirm_order_text_button = 2131821272;
  
  /**
   * The five fields down to pff_confirm_select_fetch_pump_none_available run from 2131821273
   * through 2131821277 in the static block. The inline value after them, 2131821278, continues the
   * count.
   */
  public static final int pff_confirm_select_fetch_pump_error_text;
  
  public static final int pff_confirm_select_fetch_pump_error_text_dashboard;
  
  public static final int pff_confirm_select_fetch_pump_error_title;
  
  public static final int pff_confirm_select_fetch_pump_error_title_dashboard;
  
  public static final int pff_confirm_select_fetch_pump_none_available;
  
  public static final int pff_confirm_select_mobile_enable_error_text = 2131821278;
  
  public static final int pff_confirm_select_pump_text_button = 2131821279;
  
  public static final int pff_confirm_station_error_text = 2131821280;
  
  public static final int pff_confirm_station_text = 2131821281;
  
  public static final int pff_currency = 2131821282;
  
  public static final int pff_current_location_text = 2131821283;
  
  public static final int pff_delivery_ticket_info_text;
  
  public static final int pff_delivery_ticket_title;
  
  public static final int pff_dismiss_button_text;
  
  public static final int pff_dont_show_again = 2131821287;
  
  public static final int pff_email_receipt_text_title = 2131821288;
  
  public static final int pff_fill_my_tank;
  
  public static final int pff_find_stations_text = 2131821290;
  
  public static final int pff_fix_amount = 2131821291;
  
  /**
   * The six fields from pff_fuel_card_allowed_products to pff_get_ready_text get 2131821292
   * through 2131821297, each one greater than the last, and the inline 2131821298 follows.
   */
  public static final int pff_fuel_card_allowed_products;
  
  public static final int pff_fuel_card_pre_auth_failed_text;
  
  public static final int pff_fuel_card_snackbar_action;
  
  public static final int pff_fuel_not_started_text;
  
  public static final int pff_fueling_timeout_error_text;
  
  public static final int pff_get_ready_text;
  
  public static final int pff_go_to_station_finder_text = 2131821298;
  
  /**
   * Seven header fields take 2131821299 through 2131821305 in the static block. Their spellings
   * are part of the identifiers, and any reader must use them letter for letter, since Java
   * resolves fields by exact name.
   */
  public static final int pff_header_airline_loyalty_earned_message_second_line_additional_text;
  
  public static final int pff_header_loyalty_burned_message_first_lie;
  
  public static final int pff_header_loyalty_burned_message_second_line_additional_text;
  
  public static final int pff_header_loyalty_burned_message_third_line;
  
  public static final int pff_header_loyalty_earned_message_first_lie;
  
  public static final int pff_header_loyalty_earned_message_second_line_additional_text;
  
  public static final int pff_header_loyalty_earned_message_third_line;
  
  /**
   * The four hint fields are 2131821306 through 2131821309. Four more bare fields follow at
   * 2131821310 to 2131821313 and one at 2131821314, all assigned in the block.
   */
  public static final int pff_hint_add_info;
  
  public static final int pff_hint_mileage;
  
  public static final int pff_hint_veh_code;
  
  public static final int pff_hint_veh_registration;
  
  public static final int pff_ideal_education_message_body;
  
  public static final int pff_ideal_education_message_checkbox;
  
  public static final int pff_ideal_education_message_title;
  
  public static final int pff_ideal_transaction_cancelled;
  
  public static final int pff_info_email_delivery_ticket_text;
  
  public static final int pff_info_email_receipt_text = 2131821315;
  
  public static final int pff_info_maximum_amount_fuel_card_text = 2131821316;
  
  public static final int pff_info_maximum_amount_text = 2131821317;
  
  /**
   * pff_info_required_field_fuel_card_text takes 2131821318, between the inline 2131821317 above
   * and 2131821319 below.
   */
  public static final int pff_info_required_field_fuel_card_text;
  
  public static final int pff_info_text = 2131821319;
  
  public static final int pff_info_transaction_summary_header;
  
  public static final int pff_info_transaction_summary_text;
  
  public static final int pff_kount_fraudulent_text;
  
  public static final int pff_leave_phone_text = 2131821323;
  
  public static final int pff_leave_phone_text_security = 2131821324;
  
  public static final int pff_location_text_title = 2131821325;
  
  public static final int pff_loyalty_error_28_days_text = 2131821326;
  
  public static final int pff_loyalty_error_text = 2131821327;
  
  public static final int pff_loyalty_row_message = 2131821328;
  
  public static final int pff_loyalty_row_subtittle = 2131821329;
  
  public static final int pff_loyalty_row_title = 2131821330;
  
  public static final int pff_loyalty_section_label = 2131821331;
  
  public static final int pff_make_sure_to_select = 2131821332;
  
  public static final int pff_no_internet_connection_snack = 2131821333;
  
  /**
   * pff_no_payment_specified through pff_not_near_a_station_text hold 2131821334 to 2131821337.
   * The inline pff_not_selected at 2131821338 separates them from the next run.
   */
  public static final int pff_no_payment_specified;
  
  public static final int pff_no_payment_specified_error;
  
  public static final int pff_none_selected;
  
  public static final int pff_not_near_a_station_text;
  
  public static final int pff_not_selected = 2131821338;
  
  /**
   * From pff_not_specified to pff_pay_method, twelve bare fields take 2131821339 through
   * 2131821350 without a gap.
   */
  public static final int pff_not_specified;
  
  public static final int pff_not_specified_error;
  
  public static final int pff_notification_payment_success_msg;
  
  public static final int pff_notification_payment_success_msg_for_earned_points;
  
  public static final int pff_notification_payment_success_msg_loyalty_program;
  
  public static final int pff_notification_payment_success_title;
  
  public static final int pff_notification_pump_unlock_failed_msg;
  
  public static final int pff_notification_pump_unlock_failed_title;
  
  public static final int pff_notification_transaction_failed_msg;
  
  public static final int pff_notification_transaction_failed_title;
  
  public static final int pff_open_faqs_button;
  
  public static final int pff_pay_method;
  
  public static final int pff_pay_with = 2131821351;
  
  public static final int pff_pay_with_points_title = 2131821352;
  
  public static final int pff_pay_with_subtext = 2131821353;
  
  public static final int pff_payment2_title = 2131821354;
  
  public static final int pff_payment_amount = 2131821355;
  
  /**
   * pff_payment_expired and pff_payment_expires_soon are 2131821356 and 2131821357. They sit next
   * to the inline pff_payment_amount at 2131821355 and pff_payment_method_value at 2131821358.
   */
  public static final int pff_payment_expired;
  
  public static final int pff_payment_expires_soon;
  
  public static final int pff_payment_method_value = 2131821358;
  
  public static final int pff_payment_processing = 2131821359;
  
  /**
   * pff_payment_processing_title, 2131821360, is one above the inline pff_payment_processing at
   * 2131821359, so the two names differ in field kind as well as in value.
   */
  public static final int pff_payment_processing_title;
  
  public static final int pff_payment_screen_title;
  
  public static final int pff_payment_title = 2131821362;
  
  /**
   * Six bare fields from pff_pre_auth_failed_text to pff_previews_transaction_error_title take
   * 2131821364 through 2131821369.
   */
  public static final int pff_pre_auth_failed_text;
  
  public static final int pff_pre_authorization_details;
  
  public static final int pff_pre_authorization_title;
  
  public static final int pff_previews_transaction_call_support;
  
  public static final int pff_previews_transaction_error_message;
  
  public static final int pff_previews_transaction_error_title;
  
  public static final int pff_receipt_title = 2131821370;
  
  public static final int pff_reserve_selected_amount = 2131821371;
  
  public static final int pff_reserve_selected_amount_text = 2131821372;
  
  public static final int pff_review_active_rewards = 2131821373;
  
  public static final int pff_review_discount_per_gallon = 2131821374;
  
  public static final int pff_review_discount_per_gallon_example_value = 2131821375;
  
  public static final int pff_review_only_points_required_message = 2131821376;
  
  /**
   * pff_review_order_progress_waiting_text is 2131821377. It is the only field set in the static
   * block within an inline run from 2131821373 to 2131821388.
   */
  public static final int pff_review_order_progress_waiting_text;
  
  public static final int pff_review_order_text_button = 2131821378;
  
  public static final int pff_review_points_redeemed = 2131821379;
  
  public static final int pff_review_select_pump_number = 2131821380;
  
  public static final int pff_review_text_title = 2131821381;
  
  public static final int pff_select_amount_to_spend = 2131821382;
  
  public static final int pff_select_fuel_amount = 2131821383;
  
  public static final int pff_select_fuel_amount_title = 2131821384;
  
  public static final int pff_select_payment_method = 2131821385;
  
  public static final int pff_select_pump_number = 2131821386;
  
  public static final int pff_select_pump_number_dialog_cancel = 2131821387;
  
  public static final int pff_select_pump_number_dialog_select = 2131821388;
  
  /**
   * pff_start_again_button and pff_start_fuel_cancel_button_text take 2131821389 and 2131821390.
   * The inline pff_start_fueling_text at 2131821391 then comes before the bare
   * pff_start_new_transaction_button at 2131821392.
   */
  public static final int pff_start_again_button;
  
  public static final int pff_start_fuel_cancel_button_text;
  
  public static final int pff_start_fueling_text = 2131821391;
  
  public static final int pff_start_new_transaction_button;
  
  /**
   * pff_taking_a_while_text is 2131821393 and pff_title_text is 2131821397; no field of this class
   * holds 2131821394 to 2131821396.
   */
  public static final int pff_taking_a_while_text;
  
  public static final int pff_title_text;
  
  public static final int pff_transaction_cancelled;
  
  public static final int pff_transaction_cancelled_error;
  
  public static final int pff_transaction_close_not_received_error;
  
  public static final int pff_transaction_close_text_button = 2131821401;
  
  /**
   * Three bare transaction fields take 2131821402 to 2131821404, after the inline
   * pff_transaction_close_text_button at 2131821401, and pff_transaction_ok_button follows at
   * 2131821405.
   */
  public static final int pff_transaction_fuel_card_capture_error;
  
  public static final int pff_transaction_not_closed_fuel_end_error;
  
  public static final int pff_transaction_not_closed_fuel_end_unknown_error;
  
  public static final int pff_transaction_ok_button;
  
  public static final int pff_transaction_summary_details = 2131821406;
  
  public static final int pff_transaction_summary_text = 2131821407;
  
  public static final int pff_try_again_button;
  
  public static final int pff_try_again_button_text;
  
  public static final int pff_unknown_error;
  
  /**
   * Field kind alternates in runs here. 2131821411 is set in the static block, 2131821412 and
   * 2131821413 are inline, and 2131821414 through 2131821421 are in the block. 2131821422 through
   * 2131821424 are inline, 2131821425 and 2131821426 are in the block, and 2131821427 is inline.
   * Only the inline ones are usable as constant expressions.
   */
  public static final int pff_unlocked_pump_number;
  
  public static final int pff_unlocked_pump_number_tolerance_credit_limit_dialog_title = 2131821412;
  
  public static final int pff_unlocked_pump_number_tolerance_limit_credit_dialog_message = 2131821413;
  
  /**
   * The four tolerance_limit_dialog fields, 2131821414 to 2131821417, are bare, while the two
   * tolerance fields just above are inline. Code switching on these numbers could use case labels
   * for those two but not for these four.
   */
  public static final int pff_unlocked_pump_number_tolerance_limit_dialog_message;
  
  public static final int pff_unlocked_pump_number_tolerance_limit_dialog_negative_button;
  
  public static final int pff_unlocked_pump_number_tolerance_limit_dialog_positive_button;
  
  public static final int pff_unlocked_pump_number_tolerance_limit_dialog_title;
  
  public static final int pff_unlocked_pump_number_warning_message;
  
  public static final int pff_unlocked_pump_number_warning_title;
  
  public static final int pff_unlocking_pump_error_sorry_text_title;
  
  public static final int pff_unlocking_pump_error_text_title;
  
  public static final int pff_unlocking_pump_ideal_error_sorry_text_title = 2131821422;
  
  public static final int pff_unlocking_pump_ideal_transaction_cancelled_error_text = 2131821423;
  
  public static final int pff_unlocking_pump_ideal_visit_faqs_button = 2131821424;
  
  /**
   * pff_unlocking_pump_pre_auth_error_text and pff_unlocking_pump_transaction_cancelled_error_text
   * get 2131821425 and 2131821426, after three inline fields with the same prefix at 2131821422 to
   * 2131821424.
   */
  public static final int pff_unlocking_pump_pre_auth_error_text;
  
  public static final int pff_unlocking_pump_transaction_cancelled_error_text;
  
  public static final int pff_unlocking_the_pump_text = 2131821427;
  
  public static final int pff_vehicle_code = 2131821428;
  
  /**
   * pff_your_order_text, 2131821429, follows the inline pff_vehicle_code at 2131821428.
   */
  public static final int pff_your_order_text;
  
  public static final int phone_number_in_3_groups = 2131821436;
  
  public static final int privacy_url = 2131821453;
  
  public static final int privacy_url_freebees_offers = 2131821454;
  
  public static final int processing = 2131821455;
  
  public static final int ps_image = 2131821457;
  
  /**
   * rating_bar_disabled and rating_bar_enabled are 2131821459 and 2131821460. The inline fields
   * with the rd_ prefix then start at 2131821461 and run unbroken to 2131821478, eighteen fields
   * in all.
   */
  public static final int rating_bar_disabled;
  
  public static final int rating_bar_enabled;
  
  public static final int rd_1_pound = 2131821461;
  
  public static final int rd_5_pound = 2131821462;
  
  public static final int rd_custom_value_hint = 2131821463;
  
  public static final int rd_enter_custom_value = 2131821464;
  
  public static final int rd_enter_custom_value_info_Text = 2131821465;
  
  public static final int rd_fixed_value = 2131821466;
  
  public static final int rd_monetary_value = 2131821467;
  
  public static final int rd_none = 2131821468;
  
  public static final int rd_or = 2131821469;
  
  public static final int rd_points = 2131821470;
  
  public static final int rd_points_available_title = 2131821471;
  
  public static final int rd_points_error_minimum_points = 2131821472;
  
  public static final int rd_points_error_not_enough_points = 2131821473;
  
  public static final int rd_points_selected_title = 2131821474;
  
  public static final int rd_redeem_all_points = 2131821475;
  
  public static final int rd_select_points_header = 2131821476;
  
  public static final int rd_use_all_points = 2131821477;
  
  public static final int rd_use_points = 2131821478;
  
  public static final int redeem_points_informative_message = 2131821480;
  
  public static final int report_a_problem_call_no = 2131821544;
  
  public static final int resend_code = 2131821546;
  
  public static final int review_order_bank = 2131821548;
  
  public static final int review_order_tap_to_select = 2131821549;
  
  public static final int search_menu_title = 2131821573;
  
  public static final int secured_checkout = 2131821575;
  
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
  
  public static final int status_bar_notification_info_overflow = 2131821639;
  
  /**
   * still_generating_summary, 2131821640, falls between the inline 2131821639 above and 2131821642
   * below; no field holds 2131821641.
   */
  public static final int still_generating_summary;
  
  public static final int subtitle = 2131821642;
  
  /**
   * The tdl_ fields are inline and run from 2131821644 to 2131821660 in steps of one, seventeen
   * fields in all.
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
  
  public static final int title = 2131821669;
  
  public static final int title_alert_something_wrong = 2131821670;
  
  public static final int toolbar_title = 2131821672;
  
  public static final int transaction_complete_total_paid = 2131821673;
  
  /**
   * The three bare fields transaction_declined_title, transaction_rating_dialog_message and
   * transaction_rating_dialog_title take 2131821674 to 2131821676, right after the inline
   * 2131821673.
   */
  public static final int transaction_declined_title;
  
  public static final int transaction_rating_dialog_message;
  
  public static final int transaction_rating_dialog_title;
  
  public static final int transaction_summary_bonus_reward_points_earned_row = 2131821678;
  
  public static final int transaction_summary_earn_fail_text = 2131821682;
  
  public static final int transaction_summary_reward_balance_row = 2131821696;
  
  public static final int transaction_summary_reward_card_number_row = 2131821697;
  
  public static final int transaction_summary_reward_points_earned_row = 2131821698;
  
  public static final int transaction_summary_tap_to_join = 2131821700;
  
  /**
   * Holds the int 2131821719 and no prefix digits; the field after it holds 2131821720.
   */
  public static final int uk_phone_number_prefix = 2131821719;
  
  public static final int uk_phone_number_prefix_to_display = 2131821720;
  
  public static final int unknown_error_message = 2131821732;
  
  public static final int unknown_error_title = 2131821733;
  
  public static final int update_error_message = 2131821738;
  
  /**
   * user_need_to_login is 2131821740 from the static block, three below the inline verify at
   * 2131821743.
   */
  public static final int user_need_to_login;
  
  public static final int verify = 2131821743;
  
  public static final int verify_by_phone = 2131821744;
  
  /**
   * wallet_account_update_optional and wallet_account_update_required are the last two blank
   * finals, 2131821778 and 2131821779, and the static block ends with their assignments.
   */
  public static final int wallet_account_update_optional;
  
  public static final int wallet_account_update_required;
  
  /**
   * The last field, 2131821800, is 1256 above the first, 2131820544. An int literal above
   * 2147483647 would not compile, and this one is 15661847 below that limit.
   */
  public static final int yes = 2131821800;
  
  static {
    // Runs once, when the class is initialized, and assigns each bare final field in textual
    // order. Every right side is a literal, so the order of these lines does not affect any value.
    // A bare field with no assignment here, or with two, fails to compile, and assigning a field
    // that already has an initializer is also a compile error.
    able_to_access_once_processed = 2131820571;
    additional_info_cta = 2131820652;
    additional_info_message_mandatory = 2131820653;
    additional_info_message_optional = 2131820654;
    additional_info_title = 2131820656;
    amount_label = 2131820666;
    burn_alert_error_title = 2131820746;
    burn_error_details = 2131820747;
    button_add_label = 2131820749;
    button_not_now_alert = 2131820756;
    button_rate_bpme_alert = 2131820758;
    button_skip_label = 2131820760;
    call_support_number = 2131820765;
    car_wash_cra_wash_title = 2131820779;
    car_wash_loading_strategy_type = 2131820780;
    carbon_loading_strategy_type = 2131820783;
    carbon_privacy_info_details = 2131820785;
    carbon_privacy_title = 2131820786;
    carbon_tell_me_more_url = 2131820787;
    dashboard_pff_flow_snackbar = 2131820877;
    dialog_internet_connection_message = 2131820907;
    dialog_internet_connection_title = 2131820908;
    drive_carbon_neutral_title = 2131820923;
    ean_error_title = 2131820928;
    earn_and_burn_error_details = 2131820929;
    earn_and_burn_error_title = 2131820930;
    earn_error_details = 2131820931;
    empty_error_message = 2131820959;
    errorNotLoggedIn = 2131820964;
    error_title = 2131820970;
    faq_text = 2131820982;
    faq_url = 2131820984;
    fraud_error_transaction_body = 2131821007;
    fraud_error_transaction_title = 2131821008;
    fuel_amount_currency_sign = 2131821010;
    fuel_amount_fixed_text = 2131821011;
    fuel_amount_full_tank_text = 2131821014;
    general_error_message = 2131821038;
    location_error_dialog_cancel = 2131821075;
    location_error_dialog_try_again = 2131821076;
    location_fetch_error_dialog_message = 2131821077;
    location_fetch_error_dialog_title = 2131821078;
    pay_at_pump_there_will_be_a_small_text = 2131821225;
    pay_with_points_not_enough_points = 2131821233;
    pff_active_rewards_cents_sum = 2131821252;
    pff_active_rewards_dollars_sum = 2131821253;
    pff_all_done = 2131821255;
    pff_any_seconds_text = 2131821258;
    pff_are_you_sure_cancel = 2131821259;
    pff_cancel_button_text = 2131821263;
    pff_confirm_select_fetch_pump_error_text = 2131821273;
    pff_confirm_select_fetch_pump_error_text_dashboard = 2131821274;
    pff_confirm_select_fetch_pump_error_title = 2131821275;
    pff_confirm_select_fetch_pump_error_title_dashboard = 2131821276;
    pff_confirm_select_fetch_pump_none_available = 2131821277;
    pff_delivery_ticket_info_text = 2131821284;
    pff_delivery_ticket_title = 2131821285;
    pff_dismiss_button_text = 2131821286;
    pff_fill_my_tank = 2131821289;
    pff_fuel_card_allowed_products = 2131821292;
    pff_fuel_card_pre_auth_failed_text = 2131821293;
    pff_fuel_card_snackbar_action = 2131821294;
    pff_fuel_not_started_text = 2131821295;
    pff_fueling_timeout_error_text = 2131821296;
    pff_get_ready_text = 2131821297;
    // Each name on the left must match its declaration exactly, spelling included; the compiler
    // checks every simple name against a field of this class.
    pff_header_airline_loyalty_earned_message_second_line_additional_text = 2131821299;
    pff_header_loyalty_burned_message_first_lie = 2131821300;
    pff_header_loyalty_burned_message_second_line_additional_text = 2131821301;
    pff_header_loyalty_burned_message_third_line = 2131821302;
    pff_header_loyalty_earned_message_first_lie = 2131821303;
    pff_header_loyalty_earned_message_second_line_additional_text = 2131821304;
    pff_header_loyalty_earned_message_third_line = 2131821305;
    pff_hint_add_info = 2131821306;
    pff_hint_mileage = 2131821307;
    pff_hint_veh_code = 2131821308;
    pff_hint_veh_registration = 2131821309;
    pff_ideal_education_message_body = 2131821310;
    pff_ideal_education_message_checkbox = 2131821311;
    pff_ideal_education_message_title = 2131821312;
    pff_ideal_transaction_cancelled = 2131821313;
    pff_info_email_delivery_ticket_text = 2131821314;
    pff_info_required_field_fuel_card_text = 2131821318;
    pff_info_transaction_summary_header = 2131821320;
    pff_info_transaction_summary_text = 2131821321;
    pff_kount_fraudulent_text = 2131821322;
    pff_no_payment_specified = 2131821334;
    pff_no_payment_specified_error = 2131821335;
    pff_none_selected = 2131821336;
    pff_not_near_a_station_text = 2131821337;
    pff_not_specified = 2131821339;
    pff_not_specified_error = 2131821340;
    pff_notification_payment_success_msg = 2131821341;
    pff_notification_payment_success_msg_for_earned_points = 2131821342;
    pff_notification_payment_success_msg_loyalty_program = 2131821343;
    pff_notification_payment_success_title = 2131821344;
    pff_notification_pump_unlock_failed_msg = 2131821345;
    pff_notification_pump_unlock_failed_title = 2131821346;
    pff_notification_transaction_failed_msg = 2131821347;
    pff_notification_transaction_failed_title = 2131821348;
    pff_open_faqs_button = 2131821349;
    pff_pay_method = 2131821350;
    pff_payment_expired = 2131821356;
    pff_payment_expires_soon = 2131821357;
    pff_payment_processing_title = 2131821360;
    pff_payment_screen_title = 2131821361;
    pff_pre_auth_failed_text = 2131821364;
    pff_pre_authorization_details = 2131821365;
    pff_pre_authorization_title = 2131821366;
    pff_previews_transaction_call_support = 2131821367;
    pff_previews_transaction_error_message = 2131821368;
    pff_previews_transaction_error_title = 2131821369;
    pff_review_order_progress_waiting_text = 2131821377;
    pff_start_again_button = 2131821389;
    pff_start_fuel_cancel_button_text = 2131821390;
    pff_start_new_transaction_button = 2131821392;
    pff_taking_a_while_text = 2131821393;
    pff_title_text = 2131821397;
    pff_transaction_cancelled = 2131821398;
    pff_transaction_cancelled_error = 2131821399;
    pff_transaction_close_not_received_error = 2131821400;
    pff_transaction_fuel_card_capture_error = 2131821402;
    pff_transaction_not_closed_fuel_end_error = 2131821403;
    pff_transaction_not_closed_fuel_end_unknown_error = 2131821404;
    pff_transaction_ok_button = 2131821405;
    pff_try_again_button = 2131821408;
    pff_try_again_button_text = 2131821409;
    pff_unknown_error = 2131821410;
    pff_unlocked_pump_number = 2131821411;
    pff_unlocked_pump_number_tolerance_limit_dialog_message = 2131821414;
    pff_unlocked_pump_number_tolerance_limit_dialog_negative_button = 2131821415;
    pff_unlocked_pump_number_tolerance_limit_dialog_positive_button = 2131821416;
    pff_unlocked_pump_number_tolerance_limit_dialog_title = 2131821417;
    pff_unlocked_pump_number_warning_message = 2131821418;
    pff_unlocked_pump_number_warning_title = 2131821419;
    pff_unlocking_pump_error_sorry_text_title = 2131821420;
    pff_unlocking_pump_error_text_title = 2131821421;
    pff_unlocking_pump_pre_auth_error_text = 2131821425;
    pff_unlocking_pump_transaction_cancelled_error_text = 2131821426;
    pff_your_order_text = 2131821429;
    rating_bar_disabled = 2131821459;
    rating_bar_enabled = 2131821460;
    still_generating_summary = 2131821640;
    transaction_declined_title = 2131821674;
    transaction_rating_dialog_message = 2131821675;
    transaction_rating_dialog_title = 2131821676;
    user_need_to_login = 2131821740;
    wallet_account_update_optional = 2131821778;
    // With the last assignment the class finishes initializing. Other threads reading a bare field
    // during initialization wait until the block ends, so they see the assigned value rather than
    // the default 0.
    wallet_account_update_required = 2131821779;
  }
}
