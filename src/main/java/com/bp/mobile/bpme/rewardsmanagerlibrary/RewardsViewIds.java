/*
 * Maps view and tag names to fixed int values so other code can refer to them by name rather than
 * by raw number. Most fields are compile-time constants with their value written on the
 * declaration. A few are blank finals that get their value only when the static block at the end
 * runs, so they behave differently at compile time and at class initialization. The class holds no
 * mutable state and has no methods. Callers only read the fields.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary;

/**
 * Final, so no subclass can add or hide names. The names are ordered by character code, which puts
 * uppercase before lowercase and 'P' before '_'. For example, buttonPanel (2131296485) comes
 * before button_close (2131296486). The values rise along the listing, so a new name belongs where
 * its spelling sorts.
 */
public final class RewardsViewIds{

    /**
     * This uppercase block is a separate set of names from the lowercase fields further down,
     * because Java names are case-sensitive. ADDRESS_LINE2 is 2131296258 but address_line2 is
     * 2131296386, and FIRST_NAME is 2131296276 but first_name is 2131296750. Mixing up the two
     * spellings still compiles and silently yields a different number. Each field here has an
     * initializer that is a literal, so the compiler inlines it. A class compiled against this one
     * keeps its own copy of the number and does not see a change made here until it is recompiled.
     */
    public static final int ACCT_NBR = 2131296256;
    public static final int ADDRESS_LINE1 = 2131296257;
    public static final int ADDRESS_LINE2 = 2131296258;
    /**
     * The values are not contiguous. ADDRESS_LINE2 is 2131296258 and Answer is 2131296260, and
     * this class defines no name for 2131296259. Code that walks a range of numbers must not
     * assume that each step lands on a declared field. Answer sorts after the all-caps names
     * beginning with 'A' or 'D' because lowercase 'n' has a higher code than 'D'.
     */
    public static final int Answer = 2131296260;
    public static final int BILLING_EMAIL = 2131296261;
    public static final int BILLING_PHONE = 2131296262;
    /**
     * The four corner names (BOTTOM_END, BOTTOM_START, TOP_END, TOP_START) are not adjacent in
     * value. The two BOTTOM names are 2131296263 and 2131296264, and the two TOP names are
     * 2131296299 and 2131296300. Code that picks a corner by adding an offset to one of them would
     * land on unrelated values in between, such as CARD_NUMBER at 2131296265.
     */
    public static final int BOTTOM_END = 2131296263;
    public static final int BOTTOM_START = 2131296264;
    public static final int CARD_NUMBER = 2131296265;
    public static final int CITY = 2131296266;
    public static final int CLIENT_TOKEN = 2131296267;
    public static final int COUNTRY = 2131296268;
    public static final int CUSTOMER_EMAIL = 2131296270;
    public static final int CVV = 2131296271;
    public static final int DEVICE_ID = 2131296272;
    public static final int DISPLAY_AS_ACCOUNT = 2131296273;
    public static final int EMAIL = 2131296274;
    public static final int EXPIRY_DATE = 2131296275;
    public static final int FIRST_NAME = 2131296276;
    public static final int FIS_PROFILE_ID = 2131296277;
    public static final int HOLDER_NAME = 2131296279;
    public static final int ISSUER_PROVIDED = 2131296280;
    public static final int KOUNT_SESSION_ID = 2131296281;
    public static final int LAST_NAME = 2131296282;
    public static final int LOYALTY_CARD_NUMBER = 2131296283;
    public static final int LOYALTY_NUMBER = 2131296284;
    public static final int METHOD_NAME = 2131296286;
    public static final int MOBILE_NUMBER = 2131296287;
    public static final int NICK_NAME = 2131296288;
    public static final int NO_SCAN = 2131296289;
    public static final int PAYDIANT_GENERATED = 2131296290;
    public static final int PAYMENT_METHOD_NONCE = 2131296291;
    public static final int PIN_CODE = 2131296292;
    /**
     * Question sits between PIN_CODE (2131296292) and ROUTING_NUMBER (2131296294) for the same
     * code-point reason as Answer. It pairs by spelling with question_title and related lowercase
     * names lower down, but those hold different values, for example question_title at 2131297172.
     */
    public static final int Question = 2131296293;
    public static final int ROUTING_NUMBER = 2131296294;
    public static final int SECURITY_CODE = 2131296295;
    public static final int STATE = 2131296297;
    public static final int TOP_END = 2131296299;
    public static final int TOP_START = 2131296300;
    public static final int TPIN = 2131296301;
    public static final int USER_ID = 2131296302;
    public static final int WALLET_CUSTOM_DATA = 2131296303;
    public static final int ZIP_CODE = 2131296304;
    /**
     * Lowercase names start here, and from this point the values keep rising along the listing to
     * the last field at 2131297526.
     */
    public static final int about_description_link = 2131296305;
    public static final int accessibility_action_clickable_span = 2131296309;
    /**
     * This numbered group is sorted as text, not as numbers, so the suffix is not an offset from
     * accessibility_custom_action_0. For example, accessibility_custom_action_2 is 2131296322,
     * which is 12 above accessibility_custom_action_0 (2131296310), because _10 through _19 sort
     * between _1 and _2. Code that needs the field for index n must name it directly or build its
     * own table from these fields, not compute 2131296310 + n.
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
    /**
     * In this group, _2 follows _19 and _3 follows _29, matching the text order explained above.
     * There are 32 suffixes, 0 through 31, and the values run from 2131296310 to 2131296341
     * without a gap.
     */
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
     * The values resume at 2131296342 directly after accessibility_custom_action_9 at 2131296341.
     * From here, gaps appear again, for example 2131296343 to 2131296345 before
     * account_navigation_menu_item.
     */
    public static final int account = 2131296342;
    public static final int account_navigation_menu_item = 2131296346;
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
    public static final int activity_chooser_view_content = 2131296375;
    public static final int add = 2131296376;
    /**
     * Both address_line2 and address_line2_edt exist alongside the uppercase ADDRESS_LINE2. All
     * three are distinct values (2131296386, 2131296387, 2131296258). Code must use the exact
     * field that its counterpart was registered with.
     */
    public static final int address_line2 = 2131296386;
    public static final int address_line2_edt = 2131296387;
    public static final int adjust_height = 2131296391;
    public static final int adjust_width = 2131296392;
    public static final int alertTitle = 2131296393;
    public static final int answer_container = 2131296404;
    public static final int answer_text = 2131296405;
    public static final int answer_text_input_layout = 2131296406;
    /**
     * These names share one prefix and occupy the run from 2131296409 to 2131296422 without a gap.
     * A switch that handles the whole group can list each name as a case label because all of them
     * are compile-time constants.
     */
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
    public static final int back_button = 2131296429;
    public static final int back_image_view = 2131296430;
    public static final int background = 2131296431;
    public static final int background_blur = 2131296432;
    public static final int blocking = 2131296439;
    public static final int body = 2131296440;
    public static final int bottom = 2131296446;
    public static final int bottom_16dp_guideline = 2131296448;
    public static final int bottom_horizontal_guideline = 2131296452;
    public static final int bottom_navigation = 2131296453;
    public static final int branding = 2131296466;
    public static final int btn_info = 2131296476;
    public static final int btn_send = 2131296481;
    public static final int btn_skip = 2131296482;
    public static final int buttonPanel = 2131296485;
    public static final int button_close = 2131296486;
    public static final int button_container = 2131296487;
    public static final int button_negative = 2131296488;
    public static final int button_positive = 2131296490;

    /**
     * The blank line above is only spacing. The ordering and rising values carry on across it from
     * button_positive (2131296490) to call_no_text_view (2131296493).
     */
    public static final int call_no_text_view = 2131296493;
    public static final int cancel_action = 2131296499;
    public static final int cancel_button = 2131296501;
    public static final int center = 2131296531;
    /**
     * Declared final without a value, so it is a blank final. Its value is set once in the static
     * block. Because it is not a constant expression, it cannot be a case label in a switch. A
     * caller reads it from this class at run time instead of inlining it, and that read triggers
     * the class's static initialization.
     */
    public static final int challenge_description;
    public static final int challenge_details;
    public static final int challenge_progress_subtitle;
    public static final int challenge_progress_title;
    /**
     * This constant is written inline even though the challenge names just before it are blank
     * finals. Its value, 2131296544, directly follows challenge_progress_title, which the static
     * block sets to 2131296543. The inline and blank-final fields therefore still form a single
     * ascending sequence.
     */
    public static final int challenge_progress_view_container = 2131296544;
    public static final int challenge_subtitle = 2131296545;
    public static final int challenge_title = 2131296546;
    /**
     * This is another blank final, set to 2131296548 in the static block. challenges_section_title
     * then gets 2131296549, just before change_last_name_edit_text_layout at 2131296550. Moving
     * these values into initializers would make them inlinable constants, and callers would then
     * need recompiling to pick up later changes.
     */
    public static final int challenges_recycler_view;
    public static final int challenges_section_title;
    public static final int change_last_name_edit_text_layout = 2131296550;
    public static final int change_name_edit_text_layout = 2131296551;
    public static final int checkbox = 2131296554;
    public static final int checked = 2131296556;
    public static final int chip = 2131296557;
    public static final int chip_group = 2131296558;
    public static final int choice_container = 2131296559;
    public static final int chronometer = 2131296561;
    /**
     * A blank final, assigned 2131296563 in the static block. That value falls between chronometer
     * (2131296561) and clear_text (2131296567), in keeping with the ascending order.
     */
    public static final int circular_progress_view;
    public static final int clear_text = 2131296567;
    public static final int close_about = 2131296570;
    public static final int close_button = 2131296572;
    public static final int close_dialog = 2131296573;
    public static final int composing_fab = 2131296582;
    public static final int composing_toolbar = 2131296583;
    public static final int config_loading_progress = 2131296584;
    public static final int confirm_button = 2131296587;
    /**
     * A blank final, assigned 2131296605 in the static block. That places it directly before
     * content (2131296606), even though content is an inlined constant and container is not.
     */
    public static final int container;
    public static final int content = 2131296606;
    public static final int contentFrame = 2131296607;
    public static final int contentFrameParent = 2131296608;
    public static final int contentPanel = 2131296609;
    public static final int coordinator = 2131296612;
    public static final int coordinatorLayout = 2131296613;
    public static final int custom = 2131296624;
    public static final int customPanel = 2131296625;
    public static final int custom_disclaimer_image = 2131296627;
    public static final int custom_disclaimer_textView = 2131296628;
    public static final int cut = 2131296629;
    /**
     * This group is ordered as text, like the numbered accessibility names. cw_180 (2131296635)
     * comes before cw_270 (2131296636) and cw_90 (2131296637). So the order of the values does not
     * follow the numeric suffix, and cw_90 is not the second of the four.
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
    public static final int default_activity_button = 2131296648;
    public static final int description = 2131296653;
    public static final int design_bottom_sheet = 2131296655;
    public static final int design_menu_item_action_area = 2131296656;
    public static final int design_menu_item_action_area_stub = 2131296657;
    public static final int design_menu_item_text = 2131296658;
    public static final int design_navigation_view = 2131296659;
    public static final int dialog_button = 2131296662;
    public static final int dismiss = 2131296667;
    /**
     * A blank final, assigned 2131296669 in the static block. It sits between dismiss (2131296667)
     * and downtime_image_view (2131296672). Code that needs it in a switch must use if-comparisons
     * instead, because a blank final is not a constant expression.
     */
    public static final int divider;
    public static final int downtime_image_view = 2131296672;
    public static final int downtime_info_text_view = 2131296673;
    public static final int downtime_pay_in_store_text_view = 2131296674;
    public static final int dr = 2131296675;
    public static final int drawer_layout = 2131296676;
    public static final int dropdown_menu = 2131296677;
    public static final int edit_query = 2131296684;
    public static final int email_explanation = 2131296689;
    public static final int end = 2131296696;
    public static final int end_padder = 2131296697;
    public static final int expand_activities_button = 2131296710;
    public static final int expand_birthdate_image = 2131296711;
    public static final int expand_image = 2131296713;
    public static final int expanded_menu = 2131296714;
    public static final int factura_navigation_menu_item = 2131296724;
    public static final int fade = 2131296725;
    public static final int fill = 2131296740;
    public static final int filled = 2131296744;
    public static final int filter_chip = 2131296745;
    public static final int finish_button = 2131296748;
    /**
     * first_name and last_name (2131296750 and 2131296886) are distinct from FIRST_NAME and
     * LAST_NAME near the top (2131296276 and 2131296282), despite the matching words.
     */
    public static final int first_name = 2131296750;
    public static final int fixed = 2131296756;
    public static final int footer_nav_view = 2131296760;
    public static final int forever = 2131296762;
    public static final int ghost_view = 2131296786;
    public static final int ghost_view_holder = 2131296787;
    public static final int glide_custom_view_target_tag = 2131296789;
    public static final int gone = 2131296791;
    public static final int green_background = 2131296793;
    public static final int greeting_body = 2131296795;
    public static final int greeting_content = 2131296796;
    public static final int greeting_title = 2131296798;
    public static final int grid = 2131296799;
    public static final int group_divider = 2131296800;
    public static final int header_bar = 2131296820;
    public static final int history_navigation_menu_item = 2131296834;
    public static final int home = 2131296842;
    public static final int house_number = 2131296846;
    public static final int house_number_edt = 2131296847;
    public static final int hybrid = 2131296848;
    public static final int icon = 2131296851;
    public static final int icon_group = 2131296852;
    public static final int icon_only = 2131296853;
    public static final int image = 2131296856;
    public static final int image_file_extension = 2131296860;
    public static final int image_placeholder = 2131296861;
    public static final int image_view_toolbar = 2131296862;
    public static final int indicator = 2131296867;
    public static final int info = 2131296868;
    public static final int input_layout_who_email = 2131296876;
    public static final int input_layout_who_name = 2131296877;
    public static final int invisible = 2131296879;
    public static final int italic = 2131296882;
    public static final int item_touch_helper_previous_elevation = 2131296883;
    public static final int labeled = 2131296884;
    public static final int largeLabel = 2131296885;
    public static final int last_name = 2131296886;
    public static final int left = 2131296894;
    public static final int left_16dp_guideline = 2131296895;
    public static final int left_text = 2131296900;
    public static final int left_vertical_guideline = 2131296901;
    public static final int light = 2131296902;
    public static final int line1 = 2131296903;
    public static final int line3 = 2131296904;
    public static final int linear = 2131296905;
    public static final int listMode = 2131296908;
    public static final int list_item = 2131296910;
    public static final int loading_indicator = 2131296916;
    public static final int logoutGroupItem = 2131296931;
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
     * This block of names with a shared prefix runs unbroken from 2131296982 to 2131297001. It
     * then skips 2131297002 before multiply at 2131297003.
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
    public static final int multiply = 2131297003;
    /**
     * navBarHeaderLogo and navBarHeaderText sort before nav_view because uppercase 'B' has a lower
     * code than '_'. The ascending values still hold: 2131297009 and 2131297010, then 2131297012.
     */
    public static final int navBarHeaderLogo = 2131297009;
    public static final int navBarHeaderText = 2131297010;
    public static final int nav_view = 2131297012;
    public static final int navigation_header_container = 2131297013;
    public static final int navigation_home = 2131297014;
    /**
     * The navigation_ names here (2131297014 to 2131297018) are separate values from the
     * *_navigation_menu_item names, such as pay_for_fuel_navigation_menu_item at 2131297066.
     * Pairing one with the other by spelling yields different numbers.
     */
    public static final int navigation_pay_for_fuel = 2131297015;
    public static final int navigation_pre_order = 2131297016;
    public static final int navigation_rewards = 2131297017;
    public static final int navigation_station_finder = 2131297018;
    public static final int next_button = 2131297021;
    public static final int no = 2131297026;
    public static final int none = 2131297032;
    public static final int normal = 2131297033;
    public static final int notification_background = 2131297034;
    public static final int notification_main_column = 2131297035;
    public static final int notification_main_column_container = 2131297036;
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
    public static final int parent_matrix = 2131297059;
    public static final int password_toggle = 2131297060;
    public static final int pay_for_fuel_navigation_menu_item = 2131297066;
    public static final int pb_header_progress = 2131297083;
    public static final int pb_header_text_view = 2131297084;
    public static final int pb_view_root = 2131297085;
    public static final int percent = 2131297087;
    public static final int person_title_edt = 2131297089;
    public static final int phone_number_uk = 2131297096;
    public static final int phone_number_uk_edt = 2131297097;
    public static final int pin = 2131297098;

    /**
     * The blank line above is only spacing. postcode (2131297129) continues the rising order from
     * pin (2131297098), and the skipped numbers in between are not defined here.
     */
    public static final int postcode = 2131297129;
    public static final int postcode_edt = 2131297131;
    public static final int preorder_navigation_menu_item = 2131297133;
    public static final int preview_container = 2131297134;
    public static final int preview_image = 2131297135;
    public static final int preview_image_placeholder = 2131297136;
    public static final int preview_progress = 2131297137;
    public static final int privacy_link = 2131297141;
    public static final int profile = 2131297148;
    /**
     * progressBar sorts before progress_circular because uppercase 'B' comes before '_'. The
     * values keep that order: 2131297149, then 2131297155.
     */
    public static final int progressBar = 2131297149;
    public static final int progress_circular = 2131297155;
    public static final int progress_horizontal = 2131297156;
    public static final int progress_indicator = 2131297157;
    public static final int progressbar_view = 2131297158;

    public static final int question_base = 2131297169;
    public static final int question_instructions = 2131297170;
    public static final int question_required = 2131297171;
    public static final int question_title = 2131297172;
    public static final int questions = 2131297173;
    public static final int radial = 2131297174;
    public static final int radio = 2131297175;
    public static final int range_container = 2131297181;
    public static final int rate = 2131297182;
    public static final int rating_bar = 2131297183;
    public static final int rating_bar_container = 2131297184;
    public static final int rating_bar_text = 2131297185;
    public static final int raw_details = 2131297186;

    public static final int remind = 2131297197;
    public static final int report_a_problem_message_text_view = 2131297198;

    public static final int restart = 2131297201;
    public static final int reverse = 2131297202;
    public static final int right = 2131297209;
    public static final int right_16dp_guideline = 2131297210;
    public static final int right_icon = 2131297215;
    public static final int right_side = 2131297217;
    public static final int right_text = 2131297218;
    public static final int right_vertical_guideline = 2131297219;
    public static final int rootView = 2131297221;
    public static final int rounded = 2131297222;
    public static final int row_body = 2131297223;
    public static final int row_icon = 2131297225;
    public static final int row_message = 2131297226;

    public static final int row_subtitle = 2131297228;
    public static final int row_title = 2131297229;
    public static final int satellite = 2131297232;
    public static final int save_non_transition_alpha = 2131297235;
    public static final int save_overlay_view = 2131297236;
    public static final int scale = 2131297237;

    public static final int screen = 2131297239;
    public static final int scrollIndicatorDown = 2131297241;
    public static final int scrollIndicatorUp = 2131297242;
    public static final int scrollView = 2131297243;
    public static final int scrollable = 2131297245;
    public static final int scrolltext = 2131297246;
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
    public static final int select_dialog_listview = 2131297266;
    public static final int select_your_station_text_view = 2131297270;
    public static final int selected = 2131297271;

    public static final int send = 2131297277;
    public static final int send_button = 2131297278;
    public static final int sender_name = 2131297279;
    public static final int separator = 2131297281;

    public static final int settings_navigation_menu_item = 2131297291;
    public static final int shortcut = 2131297295;

    public static final int sign_out_navigation_menu_item = 2131297301;
    public static final int slide = 2131297304;
    public static final int smallLabel = 2131297305;
    public static final int snackbar_action = 2131297308;
    public static final int snackbar_text = 2131297309;

    public static final int spacer = 2131297315;
    /**
     * A blank final, assigned 2131297316 in the static block. It is the number between spacer
     * (2131297315) and splash_sheet_animation (2131297317). Any class that reads it causes this
     * class's static block to run first, which an inlined constant such as spacer does not.
     */
    public static final int spent_amount_view;
    public static final int splash_sheet_animation = 2131297317;
    public static final int splash_swoosh_animation = 2131297318;
    public static final int splash_view_root = 2131297319;
    public static final int split_action_bar = 2131297320;
    public static final int spread = 2131297321;
    public static final int spread_inside = 2131297322;
    public static final int src_atop = 2131297323;
    public static final int src_in = 2131297324;
    public static final int src_over = 2131297325;

    public static final int standard = 2131297328;
    public static final int start = 2131297329;
    /**
     * A blank final, assigned 2131297330 in the static block, immediately after start at
     * 2131297329. The two are similar in name and one apart in value, so choosing the wrong one
     * compiles and produces an adjacent but different number.
     */
    public static final int start_button;
    public static final int station_finder_navigation_menu_item = 2131297335;

    public static final int status = 2131297340;
    public static final int status_bar_container = 2131297341;
    public static final int status_bar_latest_event_content = 2131297342;
    public static final int status_body = 2131297343;

    public static final int stretch = 2131297351;

    public static final int submenuarrow = 2131297354;
    public static final int submit_area = 2131297356;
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
     * The tag_ names run from 2131297374 to 2131297381 without a gap. They are followed by the
     * blank final target_amount_view, which the static block fills in as 2131297382.
     */
    public static final int tag_accessibility_actions = 2131297374;
    public static final int tag_accessibility_clickable_spans = 2131297375;
    public static final int tag_accessibility_heading = 2131297376;
    public static final int tag_accessibility_pane_title = 2131297377;
    public static final int tag_screen_reader_focusable = 2131297378;
    public static final int tag_transition_group = 2131297379;
    public static final int tag_unhandled_key_event_manager = 2131297380;
    public static final int tag_unhandled_key_listeners = 2131297381;
    /**
     * A blank final, assigned 2131297382 in the static block. It is the last of the 12 blank
     * finals in this class. As with the others, a missing or doubled assignment in the static
     * block is a compile error, so adding another blank final here means adding exactly one
     * assignment below.
     */
    public static final int target_amount_view;
    public static final int terrain = 2131297388;
    public static final int test_checkbox_android_button_tint = 2131297389;
    public static final int test_checkbox_app_button_tint = 2131297390;
    /**
     * text and text2 are unrelated by offset beyond being adjacent (2131297391 and 2131297392).
     * There is no text1 field, so code that builds names from a numeric suffix will not find one.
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
    public static final int textinput_counter = 2131297414;
    public static final int textinput_error = 2131297415;
    public static final int textinput_helper_text = 2131297416;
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

    public static final int toolbar_text_title = 2131297446;
    public static final int toolbar_view = 2131297447;
    public static final int top = 2131297448;
    public static final int topPanel = 2131297449;

    public static final int top_horizontal_guideline = 2131297452;

    public static final int touch_outside = 2131297454;
    public static final int town = 2131297455;
    public static final int town_edt = 2131297456;

    public static final int transition_current_scene = 2131297467;
    public static final int transition_layout_save = 2131297468;
    public static final int transition_position = 2131297469;
    public static final int transition_scene_layoutid_cache = 2131297470;
    public static final int transition_transform = 2131297471;

    /**
     * unchecked (2131297480) and checked (2131296556) are not near each other in value, because
     * placement follows spelling and not meaning. Code that toggles between them must name both
     * fields rather than derive one from the other.
     */
    public static final int unchecked = 2131297480;
    public static final int uniform = 2131297481;
    public static final int unlabeled = 2131297482;
    public static final int up = 2131297487;
    public static final int validation_failed_border = 2131297492;

    public static final int value_selected = 2131297494;

    public static final int view_offset_helper = 2131297502;
    public static final int view_pager = 2131297503;
    public static final int visible = 2131297507;
    public static final int wallet_navigation_menu_item = 2131297509;
    public static final int web_view = 2131297511;
    public static final int webview = 2131297512;

    public static final int who_email = 2131297515;
    public static final int who_name = 2131297516;
    public static final int who_title = 2131297517;
    public static final int whocard_buttons = 2131297518;

    public static final int wide = 2131297521;
    public static final int wrap = 2131297524;
    public static final int wrap_content = 2131297525;
    /**
     * yes is the last and largest value, 2131297526. The value for no is 2131297026, so the two
     * answers are far apart, and code must not assume they are adjacent.
     */
    public static final int yes = 2131297526;

    static {
        // This block runs once, when the class is initialized. It gives each of the 12 blank
        // finals its only value. The order of the assignments here does not matter, because none
        // of them reads another field. The assigned values slot into the same ascending sequence
        // as the inline constants, for example 2131296539, which falls between center at
        // 2131296531 and challenge_progress_view_container at 2131296544.
        challenge_description = 2131296539;
        challenge_details = 2131296540;
        challenge_progress_subtitle = 2131296542;
        challenge_progress_title = 2131296543;
        // challenges_recycler_view and challenges_section_title get consecutive values, 2131296548
        // and 2131296549. Together with challenge_title at 2131296546 they leave 2131296547
        // without a name in this class.
        challenges_recycler_view = 2131296548;
        challenges_section_title = 2131296549;
        // circular_progress_view, container and divider receive values that sit between inline
        // constants. For example, 2131296605 for container is one below content at 2131296606, so
        // reordering these assignments has no effect, but changing a number may place it on a
        // value that another field already holds.
        circular_progress_view = 2131296563;
        container = 2131296605;
        divider = 2131296669;
        spent_amount_view = 2131297316;
        start_button = 2131297330;
        // target_amount_view is the last assignment, and after it every blank final has a value.
        // Any read of these fields from other classes therefore sees the assigned numbers, because
        // Java finishes this static block before such a read returns.
        target_amount_view = 2131297382;
    }
}
