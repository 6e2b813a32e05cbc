/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no instance
 * fields and no mutable state, so a read always returns the same number. Each field is a static
 * final int set from a literal, so Java treats it as a compile-time constant that may appear in
 * switch case labels and annotation values. The 743 names run in case-sensitive ASCII order, with
 * uppercase letters before lowercase and digits before the underscore, and the values rise
 * strictly with that order from 2131296256 to 2131297526. Since javac copies a constant's number
 * into each class that reads it, the name-to-value pairing is fixed into a caller when that caller
 * is compiled.
 */
package com.bp.mobile.bpme.payforfuellibrary;

/**
 * Declared final, so no subclass can add or hide constants. No constructor is written, so Java
 * supplies a public no-argument one, and an instance made with it carries no state because every
 * member is static. Reading one of these fields does not start initialization of the class,
 * because the Java rules exempt references to constant variables from that step.
 */
public final class ViewIdResources {
    /**
     * ACCT_NBR holds the smallest value here, 2131296256, and yes at the end holds the largest,
     * 2131297526. All 743 values therefore sit in a window of 1271 integers, and 528 of those
     * integers are not used by any name. The top value is 16186121 below Integer.MAX_VALUE
     * (2147483647), so adding any offset up to that amount to any constant here stays inside int
     * range.
     */
    public static final int ACCT_NBR = 2131296256;
    /**
     * ADDRESS_LINE1 and ADDRESS_LINE2 are consecutive, at 2131296257 and 2131296258. The lowercase
     * field address_line2 further down is a separate constant at 2131296386, 128 higher. Java
     * names are case-sensitive, so the wrong spelling still compiles and silently yields the other
     * number.
     */
    public static final int ADDRESS_LINE1 = 2131296257;
    public static final int ADDRESS_LINE2 = 2131296258;
    /**
     * Answer is a field even though it starts with a capital. Its value, 2131296260, is 2 above
     * ADDRESS_LINE2, so neighbouring entries cannot be assumed to differ by one. It is also a
     * different value from answer_text, 2131296405.
     */
    public static final int Answer = 2131296260;
    public static final int BILLING_EMAIL = 2131296261;
    public static final int BILLING_PHONE = 2131296262;
    public static final int BOTTOM_END = 2131296263;
    public static final int BOTTOM_START = 2131296264;
    public static final int CARD_NUMBER = 2131296265;
    public static final int CITY = 2131296266;
    public static final int CLIENT_TOKEN = 2131296267;
    public static final int COUNTRY = 2131296268;
    /**
     * CUSTOMER_EMAIL is 2131296270, two above COUNTRY at 2131296268. This is another uneven step,
     * so a value can never be worked out from a name's position in the list; read the literal.
     */
    public static final int CUSTOMER_EMAIL = 2131296270;
    public static final int CVV = 2131296271;
    public static final int DEVICE_ID = 2131296272;
    public static final int DISPLAY_AS_ACCOUNT = 2131296273;
    public static final int EMAIL = 2131296274;
    public static final int EXPIRY_DATE = 2131296275;
    /**
     * FIRST_NAME (2131296276) sorts before FIS_PROFILE_ID (2131296277) because R comes before S at
     * the fourth letter. The lowercase first_name is a different constant at 2131296750, 474
     * higher.
     */
    public static final int FIRST_NAME = 2131296276;
    public static final int FIS_PROFILE_ID = 2131296277;
    public static final int HOLDER_NAME = 2131296279;
    public static final int ISSUER_PROVIDED = 2131296280;
    public static final int KOUNT_SESSION_ID = 2131296281;
    /**
     * LAST_NAME is 2131296282, while lowercase last_name is 2131296886, a difference of 604. Code
     * that means one of these must use the exact spelling, because both compile.
     */
    public static final int LAST_NAME = 2131296282;
    public static final int LOYALTY_CARD_NUMBER = 2131296283;
    public static final int LOYALTY_NUMBER = 2131296284;
    public static final int METHOD_NAME = 2131296286;
    public static final int MOBILE_NUMBER = 2131296287;
    public static final int NICK_NAME = 2131296288;
    public static final int NO_SCAN = 2131296289;
    /**
     * PAYDIANT_GENERATED comes before PAYMENT_METHOD_NONCE because D precedes M at the fourth
     * letter, and their values, 2131296290 and 2131296291, rise in step.
     */
    public static final int PAYDIANT_GENERATED = 2131296290;
    public static final int PAYMENT_METHOD_NONCE = 2131296291;
    public static final int PIN_CODE = 2131296292;
    /**
     * Question falls between PIN_CODE and ROUTING_NUMBER because Q lies between P and R. A name
     * sorts by its first character, not by whether the rest is uppercase, so this mixed-case field
     * stays among the all-caps ones. Its value, 2131296293, is distinct from question_title,
     * 2131297172.
     */
    public static final int Question = 2131296293;
    public static final int ROUTING_NUMBER = 2131296294;
    public static final int SECURITY_CODE = 2131296295;
    public static final int STATE = 2131296297;
    public static final int TOP_END = 2131296299;
    public static final int TOP_START = 2131296300;
    /**
     * TPIN follows TOP_START because O precedes P at the second letter. The values 2131296300 and
     * 2131296301 keep the same order.
     */
    public static final int TPIN = 2131296301;
    public static final int USER_ID = 2131296302;
    public static final int WALLET_CUSTOM_DATA = 2131296303;
    /**
     * ZIP_CODE, at 2131296304, is the last name that starts with a capital. Every uppercase letter
     * sorts before every lowercase one, so the next name, about_description_link, opens the
     * lowercase run at the very next value, 2131296305.
     */
    public static final int ZIP_CODE = 2131296304;
    public static final int about_description_link = 2131296305;
    /**
     * accessibility_action_clickable_span is 2131296309, four above about_description_link at
     * 2131296305. The step between neighbours varies through the whole table, so range checks must
     * not assume contiguous values.
     */
    public static final int accessibility_action_clickable_span = 2131296309;
    /**
     * The 32 accessibility_custom_action_ constants take the consecutive values 2131296310 to
     * 2131296341, but their order is textual, not numeric. For example, _10 is 2131296312, _2 is
     * 2131296322, _31 is 2131296335 and _9 is the highest at 2131296341. A value therefore cannot
     * be computed as 2131296310 plus the suffix number; each must be named directly.
     */
    public static final int accessibility_custom_action_0 = 2131296310;
    public static final int accessibility_custom_action_1 = 2131296311;
    public static final int accessibility_custom_action_10 = 2131296312;
    public static final int accessibility_custom_action_11 = 2131296313;
    public static final int accessibility_custom_action_12 = 2131296314;
    public static final int accessibility_custom_action_13 = 2131296315;
    public static final int accessibility_custom_action_14 = 2131296316;
    public static final int accessibility_custom_action_15 = 2131296317;
    public static final int accessibility_custom_action_16 = 2131296318;
    public static final int accessibility_custom_action_17 = 2131296319;
    public static final int accessibility_custom_action_18 = 2131296320;
    public static final int accessibility_custom_action_19 = 2131296321;
    public static final int accessibility_custom_action_2 = 2131296322;
    public static final int accessibility_custom_action_20 = 2131296323;
    public static final int accessibility_custom_action_21 = 2131296324;
    public static final int accessibility_custom_action_22 = 2131296325;
    public static final int accessibility_custom_action_23 = 2131296326;
    public static final int accessibility_custom_action_24 = 2131296327;
    public static final int accessibility_custom_action_25 = 2131296328;
    public static final int accessibility_custom_action_26 = 2131296329;
    public static final int accessibility_custom_action_27 = 2131296330;
    public static final int accessibility_custom_action_28 = 2131296331;
    public static final int accessibility_custom_action_29 = 2131296332;
    public static final int accessibility_custom_action_3 = 2131296333;
    public static final int accessibility_custom_action_30 = 2131296334;
    public static final int accessibility_custom_action_31 = 2131296335;
    public static final int accessibility_custom_action_4 = 2131296336;
    public static final int accessibility_custom_action_5 = 2131296337;
    public static final int accessibility_custom_action_6 = 2131296338;
    public static final int accessibility_custom_action_7 = 2131296339;
    public static final int accessibility_custom_action_8 = 2131296340;
    public static final int accessibility_custom_action_9 = 2131296341;
    /**
     * Every field here is a constant variable, so javac writes its number directly into any class
     * that reads it. If a value here is changed and a reading class is not recompiled, that class
     * keeps using the old number with no error at run time.
     */
    public static final int account = 2131296342;
    public static final int account_navigation_menu_item = 2131296346;
    /**
     * action0 (2131296348) sorts before action_bar (2131296350) because the digit 0, code 48,
     * comes before the underscore, code 95. The same rule places digit-suffixed names ahead of
     * underscore-suffixed ones throughout the table.
     */
    public static final int action0 = 2131296348;
    public static final int action_bar = 2131296350;
    public static final int action_bar_activity_content = 2131296351;
    public static final int action_bar_container = 2131296352;
    public static final int action_bar_root = 2131296353;
    public static final int action_bar_spinner = 2131296354;
    public static final int action_bar_subtitle = 2131296355;
    public static final int action_bar_title = 2131296356;
    public static final int action_container = 2131296358;
    public static final int action_context_bar = 2131296359;
    public static final int action_divider = 2131296361;
    public static final int action_image = 2131296363;
    public static final int action_menu_divider = 2131296364;
    public static final int action_menu_presenter = 2131296365;
    public static final int action_mode_bar = 2131296366;
    public static final int action_mode_bar_stub = 2131296367;
    public static final int action_mode_close_button = 2131296368;
    public static final int action_text = 2131296371;
    public static final int actions = 2131296372;
    public static final int active_reward_text_title = 2131296373;
    public static final int activity_chooser_view_content = 2131296375;
    /**
     * Each value in the table is distinct, because every entry is strictly greater than the one
     * above it. Several of these constants can therefore share one switch statement; a repeated
     * value would be rejected at compile time as a duplicate case label.
     */
    public static final int add = 2131296376;
    public static final int additional_loyalty_textview = 2131296382;
    public static final int address_line2 = 2131296386;
    public static final int address_line2_edt = 2131296387;
    public static final int adjust_height = 2131296391;
    public static final int adjust_width = 2131296392;
    /**
     * alertTitle is camel-cased among snake-cased names, but it still sorts by plain character
     * codes. It falls after adjust_width because d precedes l at the second letter, and before
     * amount_edit_text because l precedes m. Its value, 2131296393, sits between those two as
     * well.
     */
    public static final int alertTitle = 2131296393;
    public static final int amount_edit_text = 2131296398;
    public static final int amount_picker_subtext_view = 2131296399;
    public static final int amount_picker_title = 2131296400;
    public static final int amount_text_view = 2131296401;
    public static final int amount_to_spend_header_text_view = 2131296402;
    public static final int amount_value_text_view = 2131296403;
    public static final int answer_container = 2131296404;
    public static final int answer_text = 2131296405;
    public static final int answer_text_input_layout = 2131296406;
    public static final int apptentive_branding_view = 2131296409;
    public static final int apptentive_compound_message_body = 2131296410;
    public static final int apptentive_compound_message_body_container = 2131296411;
    public static final int apptentive_drawable_downloader = 2131296412;
    public static final int apptentive_message_auto_body = 2131296413;
    public static final int apptentive_message_auto_frame = 2131296414;
    public static final int apptentive_message_center_view = 2131296415;
    public static final int apptentive_rating_bar = 2131296416;
    public static final int apptentive_survey_answer_id = 2131296417;
    public static final int apptentive_survey_answer_index = 2131296418;
    public static final int apptentive_survey_question_id = 2131296419;
    public static final int apptentive_toolbar = 2131296420;
    public static final int apptentive_vp = 2131296421;
    public static final int apptentive_vp_container = 2131296422;
    public static final int arrow_left = 2131296423;
    public static final int async = 2131296424;
    public static final int attach_button = 2131296425;
    public static final int attachments = 2131296426;
    public static final int auto = 2131296427;
    public static final int avatar = 2131296428;
    /**
     * The constants are plain ints, so comparing one with ==, or with a number obtained elsewhere,
     * compares numeric values only. Equality with a different constant's value can only mean that
     * other name, since no two names here share a number.
     */
    public static final int back_button = 2131296429;
    public static final int back_image_view = 2131296430;
    public static final int background = 2131296431;
    public static final int background_blur = 2131296432;
    public static final int bank_text = 2131296435;
    public static final int base_title = 2131296437;
    public static final int blocking = 2131296439;
    public static final int body = 2131296440;
    public static final int bottom = 2131296446;
    public static final int bottom_16dp_guideline = 2131296448;
    public static final int bottom_background = 2131296451;
    public static final int bottom_horizontal_guideline = 2131296452;
    public static final int bottom_navigation = 2131296453;
    public static final int branding = 2131296466;
    public static final int btn_info = 2131296476;
    public static final int btn_send = 2131296481;
    public static final int btn_skip = 2131296482;
    public static final int burn_row = 2131296483;
    /**
     * buttonPanel (2131296485) comes before button_close (2131296486) because the capital P, code
     * 80, sorts below the underscore, code 95. The uppercase-before-underscore rule also orders
     * other camel-case and snake-case names with the same stem.
     */
    public static final int buttonPanel = 2131296485;
    public static final int button_close = 2131296486;
    public static final int button_container = 2131296487;
    public static final int button_negative = 2131296488;
    public static final int button_ok = 2131296489;
    public static final int button_positive = 2131296490;
    public static final int call_no_text_view = 2131296493;
    public static final int cancel_action = 2131296499;
    public static final int cancel_action_button = 2131296500;
    public static final int cancel_button = 2131296501;
    public static final int caption_email_text = 2131296502;
    public static final int car_wash_amount_text_view = 2131296503;
    public static final int car_wash_check_image_view = 2131296504;
    public static final int car_wash_image_view = 2131296505;
    public static final int car_wash_info_text_view = 2131296506;
    public static final int car_wash_recycler_view = 2131296507;
    public static final int car_wash_title = 2131296508;
    public static final int car_wash_title_text_view = 2131296509;
    public static final int car_wash_type_image_view = 2131296510;
    public static final int carbon_image_view = 2131296515;
    public static final int carbon_text_view = 2131296517;
    public static final int card_image_view = 2131296522;
    public static final int card_view = 2131296530;
    public static final int center = 2131296531;
    public static final int challengeInfoHeaderTextView = 2131296535;
    public static final int challengeInfoLableTextView = 2131296536;
    public static final int challengeInfoTextView = 2131296537;
    /**
     * change_last_name_edit_text_layout (2131296550) comes before change_name_edit_text_layout
     * (2131296551) because l precedes n after the shared prefix change_. The longer name comes
     * first only because of that letter.
     */
    public static final int change_last_name_edit_text_layout = 2131296550;
    public static final int change_name_edit_text_layout = 2131296551;
    public static final int check_view = 2131296553;
    public static final int checkbox = 2131296554;
    public static final int checkbox_dialog = 2131296555;
    public static final int checked = 2131296556;
    public static final int chip = 2131296557;
    public static final int chip_group = 2131296558;
    public static final int choice_container = 2131296559;
    public static final int choose_payment_button = 2131296560;
    public static final int chronometer = 2131296561;
    public static final int clear_text = 2131296567;
    public static final int close_about = 2131296570;
    /**
     * close_btn, close_button and close_dialog have similar names but distinct consecutive values,
     * 2131296571 to 2131296573, and close_about just above is 2131296570. Choosing among them
     * depends on the exact identifier, not on meaning.
     */
    public static final int close_btn = 2131296571;
    public static final int close_button = 2131296572;
    public static final int close_dialog = 2131296573;
    public static final int codeEditTextField = 2131296574;
    public static final int composing_fab = 2131296582;
    public static final int composing_toolbar = 2131296583;
    public static final int config_loading_progress = 2131296584;
    public static final int confirm_and_select_pump_button = 2131296586;
    public static final int confirm_button = 2131296587;
    public static final int confirm_fuel_amount_button = 2131296588;
    public static final int confirm_station_header = 2131296590;
    public static final int confirm_station_label = 2131296591;
    public static final int confirm_station_text_header = 2131296592;
    public static final int confirm_station_text_view = 2131296593;
    public static final int constraint_container = 2131296595;
    public static final int constraint_parent = 2131296597;
    public static final int container = 2131296605;
    public static final int content = 2131296606;
    public static final int contentFrame = 2131296607;
    public static final int contentFrameParent = 2131296608;
    public static final int contentPanel = 2131296609;
    public static final int content_area_space = 2131296610;
    public static final int coordinator = 2131296612;
    public static final int coordinatorLayout = 2131296613;
    public static final int coordinator_container = 2131296614;
    public static final int credit_card_image_view = 2131296617;
    public static final int currency_text_view = 2131296621;
    public static final int currency_value_text_view = 2131296622;
    public static final int current_location_text = 2131296623;
    public static final int custom = 2131296624;
    public static final int customPanel = 2131296625;
    public static final int custom_disclaimer_image = 2131296627;
    public static final int custom_disclaimer_textView = 2131296628;
    public static final int cut = 2131296629;
    /**
     * cw_0, cw_180, cw_270 and cw_90 hold 2131296634 to 2131296637 in textual order. So cw_90 is
     * the largest of the four and cw_180 is smaller than it. Code must not rank these by the
     * number in their names.
     */
    public static final int cw_0 = 2131296634;
    public static final int cw_180 = 2131296635;
    public static final int cw_270 = 2131296636;
    public static final int cw_90 = 2131296637;
    public static final int dark = 2131296638;
    public static final int dash_view = 2131296639;
    public static final int dashboard_navigation_menu_item = 2131296640;
    public static final int date_of_birth_edt = 2131296641;
    public static final int date_picker_actions = 2131296642;
    public static final int datestamp = 2131296644;
    public static final int decline = 2131296645;
    public static final int decor_content_parent = 2131296646;
    public static final int decrease_amount_button = 2131296647;
    public static final int default_activity_button = 2131296648;
    public static final int description = 2131296653;
    public static final int design_bottom_sheet = 2131296655;
    public static final int design_menu_item_action_area = 2131296656;
    public static final int design_menu_item_action_area_stub = 2131296657;
    public static final int design_menu_item_text = 2131296658;
    public static final int design_navigation_view = 2131296659;
    public static final int dialog_button = 2131296662;
    public static final int discount_per_gallon_row = 2131296666;
    public static final int dismiss = 2131296667;
    public static final int dividerLine = 2131296670;
    public static final int downtime_image_view = 2131296672;
    public static final int downtime_info_text_view = 2131296673;
    public static final int downtime_pay_in_store_text_view = 2131296674;
    public static final int dr = 2131296675;
    public static final int drawer_layout = 2131296676;
    public static final int dropdown_menu = 2131296677;
    public static final int earn_label = 2131296679;
    public static final int earn_section = 2131296681;
    public static final int edit_query = 2131296684;
    public static final int edit_text_layout = 2131296685;
    public static final int email_explanation = 2131296689;
    public static final int email_image_view = 2131296690;
    public static final int email_text = 2131296692;
    public static final int email_text_value = 2131296694;
    public static final int end = 2131296696;
    public static final int end_padder = 2131296697;
    public static final int error_image = 2131296704;
    public static final int error_text = 2131296706;
    public static final int expand_activities_button = 2131296710;
    public static final int expand_birthdate_image = 2131296711;
    public static final int expand_image = 2131296713;
    public static final int expanded_menu = 2131296714;
    /**
     * factura_navigation_menu_item (2131296724) and fade (2131296725) are adjacent because c
     * precedes d at the third letter. Names with unrelated meanings still sit next to each other
     * whenever their spelling makes them neighbours.
     */
    public static final int factura_navigation_menu_item = 2131296724;
    public static final int fade = 2131296725;
    public static final int feedback_layout = 2131296731;
    public static final int fill = 2131296740;
    public static final int fill_my_tank_switch = 2131296742;
    public static final int filled = 2131296744;
    public static final int filter_chip = 2131296745;
    public static final int find_stations_nearby_text_view = 2131296747;
    public static final int finish_button = 2131296748;
    public static final int first_name = 2131296750;
    public static final int first_row_separator = 2131296754;
    public static final int fixed = 2131296756;
    public static final int fixed_amount_container = 2131296757;
    public static final int fixed_amount_row_separator = 2131296758;
    public static final int fixed_amount_view = 2131296759;
    public static final int footer_nav_view = 2131296760;
    public static final int forever = 2131296762;
    public static final int fuel_amount_image_view = 2131296768;
    public static final int fuel_amount_info_text_view = 2131296769;
    public static final int fuel_amount_row = 2131296770;
    public static final int fuel_amount_text_title = 2131296771;
    public static final int fuel_amount_text_view = 2131296772;
    public static final int fuel_amount_value_text_view = 2131296773;
    public static final int fuel_card_additional_info_container = 2131296774;
    public static final int fuel_card_additional_info_title = 2131296775;
    public static final int fuel_up_text = 2131296782;
    public static final int full_tank_row_separator = 2131296783;
    public static final int fx_rotate_image_view = 2131296784;
    public static final int get_ready_text_view = 2131296785;
    public static final int ghost_view = 2131296786;
    public static final int ghost_view_holder = 2131296787;
    public static final int glide_custom_view_target_tag = 2131296789;
    public static final int go_to_station_finder_text_button = 2131296790;
    public static final int gone = 2131296791;
    public static final int gradient_view = 2131296792;
    public static final int greeting_body = 2131296795;
    public static final int greeting_content = 2131296796;
    public static final int greeting_title = 2131296798;
    public static final int grid = 2131296799;
    public static final int group_divider = 2131296800;
    /**
     * guideline, guideline2, guideline3 and guideline4 run from 2131296802 to 2131296805.
     * guideline_72 follows at 2131296807 because digits sort before the underscore. The 72 in that
     * name does not affect where it lands.
     */
    public static final int guideline = 2131296802;
    public static final int guideline2 = 2131296803;
    public static final int guideline3 = 2131296804;
    public static final int guideline4 = 2131296805;
    public static final int guideline_72 = 2131296807;
    public static final int guideline_bottom_margin = 2131296809;
    public static final int guideline_end = 2131296810;
    public static final int guideline_receipt = 2131296812;
    public static final int guideline_separator = 2131296815;
    public static final int guideline_spinner = 2131296816;
    public static final int header = 2131296819;
    public static final int header_bar = 2131296820;
    public static final int header_icon = 2131296822;
    public static final int header_icon_total = 2131296823;
    public static final int header_message_loyalty_layout = 2131296824;
    public static final int header_message_total_layout = 2131296825;
    /**
     * heloLableTextView (2131296827) precedes helpDecTextview (2131296828) because o comes before
     * p at the fourth letter. The spellings are kept as written; a corrected spelling would be a
     * different, undeclared identifier.
     */
    public static final int heloLableTextView = 2131296827;
    public static final int helpDecTextview = 2131296828;
    public static final int history_navigation_menu_item = 2131296834;
    public static final int home = 2131296842;
    public static final int horizontal_guideline = 2131296844;
    public static final int house_number = 2131296846;
    public static final int house_number_edt = 2131296847;
    public static final int hybrid = 2131296848;
    public static final int icon = 2131296851;
    public static final int icon_group = 2131296852;
    public static final int icon_only = 2131296853;
    public static final int icon_placeholder = 2131296854;
    public static final int image = 2131296856;
    /**
     * imageView (2131296857) sorts before image_file_extension (2131296860) because the capital V
     * is below the underscore. Between those two names, 2131296858 and 2131296859 are not used by
     * any name here.
     */
    public static final int imageView = 2131296857;
    public static final int image_file_extension = 2131296860;
    public static final int image_placeholder = 2131296861;
    public static final int image_view_toolbar = 2131296862;
    public static final int included_container = 2131296864;
    public static final int increase_amount_button = 2131296866;
    public static final int indicator = 2131296867;
    public static final int info = 2131296868;
    public static final int info_details_text_view = 2131296869;
    public static final int info_image_view = 2131296871;
    public static final int info_text_view = 2131296872;
    public static final int info_text_view_2 = 2131296873;
    public static final int info_text_view_security = 2131296874;
    public static final int info_view = 2131296875;
    /**
     * input_layout_who_email and input_layout_who_name are 2131296876 and 2131296877. They are
     * separate from who_email and who_name near the end of the table at 2131297515 and 2131297516,
     * even though the final words match.
     */
    public static final int input_layout_who_email = 2131296876;
    public static final int input_layout_who_name = 2131296877;
    public static final int invisible = 2131296879;
    public static final int issuerImageView = 2131296881;
    public static final int italic = 2131296882;
    public static final int item_touch_helper_previous_elevation = 2131296883;
    public static final int labeled = 2131296884;
    public static final int largeLabel = 2131296885;
    public static final int last_name = 2131296886;
    public static final int layout_error = 2131296892;
    public static final int left = 2131296894;
    public static final int left_16dp_guideline = 2131296895;
    public static final int left_72dp_guideline = 2131296896;
    public static final int left_next_button = 2131296899;
    public static final int left_text = 2131296900;
    public static final int left_vertical_guideline = 2131296901;
    public static final int light = 2131296902;
    /**
     * line1 and line3 are consecutive at 2131296903 and 2131296904. The digit in a name has no
     * arithmetic link to the value, so nothing can be derived from the gap between the suffixes.
     */
    public static final int line1 = 2131296903;
    public static final int line3 = 2131296904;
    public static final int linear = 2131296905;
    public static final int listMode = 2131296908;
    public static final int list_item = 2131296910;
    public static final int listview_background_shape = 2131296913;
    public static final int loading_content = 2131296915;
    public static final int loading_indicator = 2131296916;
    public static final int local_gas_image_view = 2131296919;
    public static final int location_icon_pin = 2131296920;
    public static final int location_icon_switcher = 2131296921;
    public static final int location_row = 2131296924;
    public static final int location_text_title = 2131296925;
    public static final int logoutGroupItem = 2131296931;
    public static final int loyalty_container_first_line = 2131296937;
    public static final int loyalty_container_second_line = 2131296938;
    public static final int loyalty_container_third_line = 2131296939;
    public static final int loyalty_row = 2131296941;
    public static final int loyalty_section = 2131296942;
    public static final int make_sure_text_view = 2131296947;
    public static final int mask = 2131296951;
    public static final int masked = 2131296952;
    public static final int max_label = 2131296953;
    public static final int media_actions = 2131296954;
    public static final int menu_action_close_screen = 2131296955;
    public static final int message = 2131296957;
    public static final int message_center_badge_counter = 2131296958;
    public static final int message_center_badge_icon = 2131296959;
    public static final int message_center_recycler_view = 2131296960;
    public static final int message_root = 2131296961;
    public static final int message_separator = 2131296962;
    public static final int min_label = 2131296966;
    public static final int mini = 2131296967;
    public static final int miss = 2131296968;
    public static final int mobile_enable_error_text_view = 2131296969;
    /**
     * The six month_ constants take the consecutive values 2131296971 to 2131296976. Within the
     * run, month_navigation_next sorts before month_navigation_previous because n precedes p.
     */
    public static final int month_grid = 2131296971;
    public static final int month_navigation_bar = 2131296972;
    public static final int month_navigation_fragment_toggle = 2131296973;
    public static final int month_navigation_next = 2131296974;
    public static final int month_navigation_previous = 2131296975;
    public static final int month_title = 2131296976;
    public static final int mr = 2131296979;
    public static final int mrs = 2131296980;
    public static final int ms = 2131296981;
    /**
     * The 20 mtrl_ constants take consecutive values from 2131296982 to 2131297001, crossing from
     * 2131296999 to 2131297000 midway. A rollover in the decimal digits has no special meaning, so
     * a range test over this group needs both ends, not a prefix of digits.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296982;
    public static final int mtrl_calendar_days_of_week = 2131296983;
    public static final int mtrl_calendar_frame = 2131296984;
    public static final int mtrl_calendar_main_pane = 2131296985;
    public static final int mtrl_calendar_months = 2131296986;
    public static final int mtrl_calendar_selection_frame = 2131296987;
    public static final int mtrl_calendar_text_input_frame = 2131296988;
    public static final int mtrl_calendar_year_selector_frame = 2131296989;
    public static final int mtrl_card_checked_layer_id = 2131296990;
    public static final int mtrl_child_content_container = 2131296991;
    public static final int mtrl_internal_children_alpha_tag = 2131296992;
    public static final int mtrl_picker_fullscreen = 2131296993;
    public static final int mtrl_picker_header = 2131296994;
    public static final int mtrl_picker_header_selection_text = 2131296995;
    public static final int mtrl_picker_header_title_and_selection = 2131296996;
    public static final int mtrl_picker_header_toggle = 2131296997;
    public static final int mtrl_picker_text_input_date = 2131296998;
    public static final int mtrl_picker_text_input_range_end = 2131296999;
    public static final int mtrl_picker_text_input_range_start = 2131297000;
    public static final int mtrl_picker_title_text = 2131297001;
    public static final int multiSelectgroup = 2131297002;
    public static final int multiply = 2131297003;
    /**
     * navBarHeaderLogo (2131297009) and navBarHeaderText (2131297010) come before nav_view
     * (2131297012) because the capital B is below the underscore. navigation_header_container
     * (2131297013) follows because i sorts after the underscore.
     */
    public static final int navBarHeaderLogo = 2131297009;
    public static final int navBarHeaderText = 2131297010;
    public static final int nav_view = 2131297012;
    public static final int navigation_header_container = 2131297013;
    /**
     * navigation_home, navigation_pay_for_fuel, navigation_pre_order, navigation_rewards and
     * navigation_station_finder take the consecutive values 2131297014 to 2131297018. Their
     * alphabetical order fixes which gets which value.
     */
    public static final int navigation_home = 2131297014;
    public static final int navigation_pay_for_fuel = 2131297015;
    public static final int navigation_pre_order = 2131297016;
    public static final int navigation_rewards = 2131297017;
    public static final int navigation_station_finder = 2131297018;
    public static final int next_button = 2131297021;
    /**
     * no (2131297026) and none (2131297032) differ by six despite sharing a prefix. No other name
     * falls between them, so the values in between are not used by any name here.
     */
    public static final int no = 2131297026;
    public static final int none = 2131297032;
    public static final int normal = 2131297033;
    public static final int notification_background = 2131297034;
    public static final int notification_main_column = 2131297035;
    public static final int notification_main_column_container = 2131297036;
    public static final int number_picker = 2131297037;
    public static final int off = 2131297038;
    public static final int offers_navigation_menu_item = 2131297040;
    public static final int on = 2131297041;
    public static final int other = 2131297048;
    public static final int other_edit_text = 2131297049;
    public static final int other_text_input_layout = 2131297051;
    public static final int outline = 2131297052;
    public static final int packed = 2131297053;
    public static final int parallax = 2131297054;
    public static final int parent = 2131297055;
    public static final int parentPanel = 2131297056;
    public static final int parent_container = 2131297057;
    public static final int parent_holder = 2131297058;
    public static final int parent_matrix = 2131297059;
    public static final int password_toggle = 2131297060;
    public static final int pay_for_fuel_navigation_menu_item = 2131297066;
    public static final int pay_with_container = 2131297067;
    public static final int pay_with_header_text_view = 2131297068;
    public static final int pay_with_subtext_view = 2131297069;
    public static final int pay_with_text_view = 2131297070;
    public static final int payment_amount_label = 2131297071;
    public static final int payment_image_view = 2131297072;
    public static final int payment_label = 2131297073;
    public static final int payment_method = 2131297074;
    public static final int payment_method_row = 2131297075;
    public static final int payment_selected_amount = 2131297077;
    public static final int payment_text_view = 2131297078;
    public static final int payment_title = 2131297079;
    /**
     * pbHeaderProgress (2131297082) and pb_header_progress (2131297083) differ only in case and
     * underscores but are two distinct constants. Camel case sorts first because H is below the
     * underscore.
     */
    public static final int pbHeaderProgress = 2131297082;
    public static final int pb_header_progress = 2131297083;
    public static final int pb_header_text_view = 2131297084;
    public static final int pb_view_root = 2131297085;
    public static final int percent = 2131297087;
    public static final int person_title_edt = 2131297089;
    public static final int phone_image_view = 2131297090;
    public static final int phone_number_uk = 2131297096;
    public static final int phone_number_uk_edt = 2131297097;
    public static final int pin = 2131297098;
    public static final int pin_image_view = 2131297099;
    public static final int points_earned_row = 2131297123;
    public static final int postcode = 2131297129;
    public static final int postcode_edt = 2131297131;
    public static final int preorder_navigation_menu_item = 2131297133;
    public static final int preview_container = 2131297134;
    public static final int preview_image = 2131297135;
    public static final int preview_image_placeholder = 2131297136;
    public static final int preview_progress = 2131297137;
    public static final int print_receipt = 2131297138;
    public static final int privacy_link = 2131297141;
    public static final int processing_row = 2131297145;
    public static final int profile = 2131297148;
    public static final int progressBar = 2131297149;
    public static final int progress_circular = 2131297155;
    public static final int progress_horizontal = 2131297156;
    public static final int progress_indicator = 2131297157;
    public static final int progressbar_view = 2131297158;
    public static final int psImageView = 2131297160;
    public static final int pump_image_view = 2131297162;
    public static final int pump_number_row = 2131297163;
    public static final int question_base = 2131297169;
    public static final int question_instructions = 2131297170;
    public static final int question_required = 2131297171;
    public static final int question_title = 2131297172;
    public static final int questions = 2131297173;
    public static final int radial = 2131297174;
    public static final int radio = 2131297175;
    /**
     * radio_button_fuel_amount and radio_button_full_tank are 2131297176 and 2131297177; fue comes
     * before ful because e precedes l. radio_group_fuel_amount is 2131297179, so 2131297178 is not
     * used by any name here.
     */
    public static final int radio_button_fuel_amount = 2131297176;
    public static final int radio_button_full_tank = 2131297177;
    public static final int radio_group_fuel_amount = 2131297179;
    public static final int range_container = 2131297181;
    public static final int rate = 2131297182;
    public static final int rating_bar = 2131297183;
    public static final int rating_bar_container = 2131297184;
    public static final int rating_bar_text = 2131297185;
    public static final int raw_details = 2131297186;
    public static final int receipt_container = 2131297187;
    public static final int receipt_text_title = 2131297188;
    public static final int remind = 2131297197;
    public static final int report_a_problem_message_text_view = 2131297198;
    public static final int resendInfoButton = 2131297199;
    public static final int restart = 2131297201;
    public static final int reverse = 2131297202;
    public static final int review_image_view = 2131297203;
    public static final int review_order_button = 2131297204;
    public static final int review_text_title = 2131297205;
    public static final int rewards_label = 2131297207;
    public static final int right = 2131297209;
    public static final int right_16dp_guideline = 2131297210;
    public static final int right_16dp_vertical_guideline = 2131297211;
    public static final int right_72dp_guideline = 2131297212;
    public static final int right_72dp_vertical_guideline = 2131297213;
    public static final int right_icon = 2131297215;
    public static final int right_next_button = 2131297216;
    public static final int right_side = 2131297217;
    public static final int right_text = 2131297218;
    public static final int right_vertical_guideline = 2131297219;
    /**
     * rootView (2131297221) comes before rounded (2131297222) because the capital V, code 86,
     * sorts below u, code 117. The two stems share only ro, so the capital at the fifth letter
     * does not decide the order.
     */
    public static final int rootView = 2131297221;
    public static final int rounded = 2131297222;
    public static final int row_body = 2131297223;
    public static final int row_icon = 2131297225;
    public static final int row_message = 2131297226;
    public static final int row_separator = 2131297227;
    public static final int row_subtitle = 2131297228;
    public static final int row_title = 2131297229;
    public static final int satellite = 2131297232;
    public static final int save_non_transition_alpha = 2131297235;
    public static final int save_overlay_view = 2131297236;
    public static final int scale = 2131297237;
    public static final int screen = 2131297239;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_view and scrollable take
     * 2131297241 to 2131297245. The order follows the character after scroll: I, then V, then
     * underscore, then a. Note that scrollView and scroll_view are different numbers.
     */
    public static final int scrollIndicatorDown = 2131297241;
    public static final int scrollIndicatorUp = 2131297242;
    public static final int scrollView = 2131297243;
    public static final int scroll_view = 2131297244;
    public static final int scrollable = 2131297245;
    public static final int scrolltext = 2131297246;
    /**
     * The search_ group runs from search_badge at 2131297249 to search_src_text at 2131297257.
     * search_voice_btn follows at 2131297259, so 2131297258 is not used by any name here.
     */
    public static final int search_badge = 2131297249;
    public static final int search_bar = 2131297250;
    public static final int search_button = 2131297251;
    public static final int search_close_btn = 2131297252;
    public static final int search_edit_frame = 2131297253;
    public static final int search_go_btn = 2131297254;
    public static final int search_mag_icon = 2131297255;
    public static final int search_plate = 2131297256;
    public static final int search_src_text = 2131297257;
    public static final int search_voice_btn = 2131297259;
    public static final int second_row_separator = 2131297261;
    public static final int seek_bar_fixed_amount = 2131297264;
    public static final int select_dialog_listview = 2131297266;
    public static final int select_pump_number_label = 2131297268;
    public static final int select_wash_type_label = 2131297269;
    public static final int select_your_station_text_view = 2131297270;
    public static final int selected = 2131297271;
    public static final int selected_bank = 2131297272;
    public static final int selected_car_wash_image = 2131297273;
    public static final int selected_car_wash_name = 2131297274;
    public static final int selected_car_wash_price = 2131297275;
    public static final int selectradiogroup = 2131297276;
    public static final int send = 2131297277;
    public static final int send_button = 2131297278;
    public static final int sender_name = 2131297279;
    /**
     * separator (2131297281) comes first, then separator4 to separator7 at 2131297282 to
     * 2131297285, then separator_feedback at 2131297286. The plain stem sorts before every longer
     * name that starts with it.
     */
    public static final int separator = 2131297281;
    public static final int separator4 = 2131297282;
    public static final int separator5 = 2131297283;
    public static final int separator6 = 2131297284;
    public static final int separator7 = 2131297285;
    public static final int separator_feedback = 2131297286;
    public static final int settings_navigation_menu_item = 2131297291;
    public static final int shortcut = 2131297295;
    public static final int sign_me_up_check_box = 2131297299;
    public static final int sign_me_up_text_view = 2131297300;
    public static final int sign_out_navigation_menu_item = 2131297301;
    public static final int slide = 2131297304;
    public static final int smallLabel = 2131297305;
    public static final int snackbar_action = 2131297308;
    public static final int snackbar_text = 2131297309;
    public static final int spacer = 2131297315;
    public static final int splash_sheet_animation = 2131297317;
    public static final int splash_swoosh_animation = 2131297318;
    public static final int splash_view_root = 2131297319;
    public static final int split_action_bar = 2131297320;
    public static final int spread = 2131297321;
    public static final int spread_inside = 2131297322;
    public static final int src_atop = 2131297323;
    public static final int src_in = 2131297324;
    public static final int src_over = 2131297325;
    /**
     * ss_challengeInfoLableTextView (2131297326) and ss_submitAuthenticationButton (2131297327)
     * sit between src_over and standard because ss sorts after sr and before st. Their unprefixed
     * counterparts, challengeInfoLableTextView (2131296536) and submitAuthenticationButton
     * (2131297355), are distinct values.
     */
    public static final int ss_challengeInfoLableTextView = 2131297326;
    public static final int ss_submitAuthenticationButton = 2131297327;
    public static final int standard = 2131297328;
    public static final int start = 2131297329;
    public static final int start_fueling_animation = 2131297331;
    public static final int station_finder_navigation_menu_item = 2131297335;
    public static final int status = 2131297340;
    public static final int status_bar_container = 2131297341;
    public static final int status_bar_latest_event_content = 2131297342;
    public static final int status_body = 2131297343;
    public static final int status_text_view = 2131297345;
    public static final int stepper_background = 2131297346;
    public static final int stretch = 2131297351;
    public static final int submenuarrow = 2131297354;
    public static final int submitAuthenticationButton = 2131297355;
    public static final int submit_area = 2131297356;
    public static final int subtitle = 2131297358;
    public static final int survey_invalid_toast_root = 2131297362;
    public static final int survey_invalid_toast_text = 2131297363;
    public static final int survey_scrollview = 2131297364;
    public static final int survey_sent_action_icon = 2131297365;
    public static final int survey_sent_action_text = 2131297366;
    public static final int survey_sent_toast_root = 2131297367;
    public static final int switch_button = 2131297368;
    public static final int tabMode = 2131297371;
    public static final int tab_dots = 2131297372;
    /**
     * The eight tag_ constants take the consecutive values 2131297374 to 2131297381.
     * tag_screen_reader_focusable lands among them because s sorts after a and before t.
     */
    public static final int tag_accessibility_actions = 2131297374;
    public static final int tag_accessibility_clickable_spans = 2131297375;
    public static final int tag_accessibility_heading = 2131297376;
    public static final int tag_accessibility_pane_title = 2131297377;
    public static final int tag_screen_reader_focusable = 2131297378;
    public static final int tag_transition_group = 2131297379;
    public static final int tag_unhandled_key_event_manager = 2131297380;
    public static final int tag_unhandled_key_listeners = 2131297381;
    public static final int tell_me_more_button = 2131297383;
    public static final int terrain = 2131297388;
    public static final int test_checkbox_android_button_tint = 2131297389;
    public static final int test_checkbox_app_button_tint = 2131297390;
    /**
     * text (2131297391) and text2 (2131297392) come before textSpacerNoButtons and
     * textSpacerNoTitle (2131297394, 2131297395). Those come before text_body_receipt
     * (2131297402), which comes before textbody (2131297413). This follows from 2 sorting below S,
     * S below the underscore, and the underscore below b.
     */
    public static final int text = 2131297391;
    public static final int text2 = 2131297392;
    public static final int textSpacerNoButtons = 2131297394;
    public static final int textSpacerNoTitle = 2131297395;
    public static final int text_body_receipt = 2131297402;
    public static final int text_input_end_icon = 2131297403;
    public static final int text_input_start_icon = 2131297404;
    public static final int text_message = 2131297405;
    public static final int text_title = 2131297407;
    public static final int text_view_preauthorization = 2131297409;
    public static final int text_view_select_fixed_amount = 2131297410;
    public static final int text_view_select_fuel_title = 2131297411;
    public static final int text_view_selected_amount = 2131297412;
    public static final int textbody = 2131297413;
    public static final int textinput_counter = 2131297414;
    public static final int textinput_error = 2131297415;
    public static final int textinput_helper_text = 2131297416;
    public static final int third_row_separator = 2131297417;
    public static final int thumbnail_progress = 2131297420;
    public static final int thumbnail_progress_determinate = 2131297421;
    public static final int time = 2131297433;
    public static final int title = 2131297435;
    public static final int titleDividerNoCustom = 2131297436;
    public static final int title_template = 2131297438;
    public static final int title_text_view = 2131297439;
    public static final int toast_avatar = 2131297440;
    public static final int toast_message = 2131297441;
    public static final int toast_timestamp = 2131297442;
    public static final int toast_title = 2131297443;
    public static final int toolbar = 2131297444;
    public static final int toolbarButton = 2131297445;
    public static final int toolbar_text_title = 2131297446;
    public static final int toolbar_view = 2131297447;
    public static final int top = 2131297448;
    public static final int topPanel = 2131297449;
    public static final int top_horizontal_guideline = 2131297452;
    public static final int touch_outside = 2131297454;
    public static final int town = 2131297455;
    public static final int town_edt = 2131297456;
    public static final int transaction_amount = 2131297462;
    public static final int transaction_content = 2131297463;
    public static final int transaction_details_row = 2131297464;
    public static final int transaction_total = 2131297465;
    public static final int transaction_total_row = 2131297466;
    /**
     * The five transition_ constants take the consecutive values 2131297467 to 2131297471. Like
     * the other same-prefix runs, they are ordered by the rest of the name.
     */
    public static final int transition_current_scene = 2131297467;
    public static final int transition_layout_save = 2131297468;
    public static final int transition_position = 2131297469;
    public static final int transition_scene_layoutid_cache = 2131297470;
    public static final int transition_transform = 2131297471;
    public static final int unchecked = 2131297480;
    public static final int uniform = 2131297481;
    public static final int unlabeled = 2131297482;
    public static final int unlock_pump_number_label = 2131297484;
    public static final int unlocking_root_constraint = 2131297485;
    public static final int unlocking_the_pump_text_view = 2131297486;
    public static final int up = 2131297487;
    public static final int validation_failed_border = 2131297492;
    public static final int value_loyalty = 2131297493;
    public static final int value_selected = 2131297494;
    public static final int vehicle_information_container = 2131297495;
    public static final int vertical_guideline = 2131297497;
    public static final int vertical_guideline_main = 2131297498;
    public static final int view_offset_helper = 2131297502;
    public static final int view_pager = 2131297503;
    public static final int view_stub = 2131297505;
    public static final int visible = 2131297507;
    public static final int wallet_image_view = 2131297508;
    public static final int wallet_navigation_menu_item = 2131297509;
    public static final int warningIndicator = 2131297510;
    /**
     * web_view, webview and webviewUi take 2131297511, 2131297512 and 2131297513. The underscore
     * sorts below v, so web_view comes first even though it is the longest of the three.
     */
    public static final int web_view = 2131297511;
    public static final int webview = 2131297512;
    public static final int webviewUi = 2131297513;
    /**
     * who_email, who_name and who_title take the consecutive values 2131297515 to 2131297517.
     * whocard_buttons follows at 2131297518 because the underscore sorts below c.
     */
    public static final int who_email = 2131297515;
    public static final int who_name = 2131297516;
    public static final int who_title = 2131297517;
    public static final int whocard_buttons = 2131297518;
    public static final int whyInfoDecTextview = 2131297519;
    public static final int whyInfoLableTextview = 2131297520;
    public static final int wide = 2131297521;
    public static final int with_station_container = 2131297523;
    /**
     * wrap and wrap_content take 2131297524 and 2131297525. The shorter stem comes first, as with
     * every other stem-and-extension pair in the table.
     */
    public static final int wrap = 2131297524;
    public static final int wrap_content = 2131297525;
    /**
     * yes holds the largest value in the table, 2131297526. It is the upper bound for any check
     * that a number falls within the range of these constants.
     */
    public static final int yes = 2131297526;
}
