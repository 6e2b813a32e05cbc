/*
 * Holds a flat table of named int ids as public static final fields of one class, so other code
 * can refer to an id by name rather than by number. Most fields carry their value in the
 * declaration and are compile-time constants. The rest are declared blank and get their value in
 * the static block at the end, which runs once when the class is initialized. Taken in name order
 * across both groups, the values rise strictly from 2131296256 to 2131297526, so no two names
 * share an id. Nothing changes after initialization, and there is no instance state.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

/**
 * Being final, the class cannot be subclassed. Every member is static, so callers read ids through
 * the class name, for example ViewIds.CITY, and an instance would carry nothing. Java still
 * supplies a default constructor because none is declared.
 */
public final class ViewIds {
    /**
     * ACCT_NBR holds the lowest value in the table, 2131296256, and each later name in sorted
     * order has a larger one. Because it is initialized with a literal, javac copies 2131296256
     * into every class that reads it. A changed number here therefore reaches those classes only
     * when they are recompiled too.
     */
    public static final int ACCT_NBR = 2131296256;
    public static final int ADDRESS_LINE1 = 2131296257;
    public static final int ADDRESS_LINE2 = 2131296258;
    public static final int ALT = 2131296259;
    /**
     * Answer sits among the all-capital names because names are ordered by character code. Its 'A'
     * ties with ALT, then 'n' (110) sorts after 'L' (76). Every capital sorts before any lowercase
     * letter, so Answer takes 2131296260, between ALT (2131296259) and BILLING_EMAIL (2131296261).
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
    public static final int CTRL = 2131296269;
    public static final int CUSTOMER_EMAIL = 2131296270;
    public static final int CVV = 2131296271;
    public static final int DEVICE_ID = 2131296272;
    public static final int DISPLAY_AS_ACCOUNT = 2131296273;
    public static final int EMAIL = 2131296274;
    public static final int EXPIRY_DATE = 2131296275;
    public static final int FIRST_NAME = 2131296276;
    public static final int FIS_PROFILE_ID = 2131296277;
    public static final int FUNCTION = 2131296278;
    public static final int HOLDER_NAME = 2131296279;
    public static final int ISSUER_PROVIDED = 2131296280;
    public static final int KOUNT_SESSION_ID = 2131296281;
    public static final int LAST_NAME = 2131296282;
    public static final int LOYALTY_CARD_NUMBER = 2131296283;
    public static final int LOYALTY_NUMBER = 2131296284;
    public static final int META = 2131296285;
    public static final int METHOD_NAME = 2131296286;
    public static final int MOBILE_NUMBER = 2131296287;
    public static final int NICK_NAME = 2131296288;
    public static final int NO_SCAN = 2131296289;
    public static final int PAYDIANT_GENERATED = 2131296290;
    public static final int PAYMENT_METHOD_NONCE = 2131296291;
    public static final int PIN_CODE = 2131296292;
    /**
     * Question follows the same character-code rule: its capital Q places it after PIN_CODE
     * (2131296292) and before ROUTING_NUMBER (2131296294), so it holds 2131296293.
     */
    public static final int Question = 2131296293;
    public static final int ROUTING_NUMBER = 2131296294;
    public static final int SECURITY_CODE = 2131296295;
    public static final int SHIFT = 2131296296;
    public static final int STATE = 2131296297;
    public static final int SYM = 2131296298;
    public static final int TOP_END = 2131296299;
    public static final int TOP_START = 2131296300;
    public static final int TPIN = 2131296301;
    public static final int USER_ID = 2131296302;
    public static final int WALLET_CUSTOM_DATA = 2131296303;
    public static final int ZIP_CODE = 2131296304;
    /**
     * about_description_link is the first lowercase name. Since 'a' (97) is above 'Z' (90), it
     * comes after ZIP_CODE, and its 2131296305 continues the run straight on from 2131296304.
     */
    public static final int about_description_link = 2131296305;
    /**
     * Values jump here from 2131296305 to 2131296309, so neighbouring names need not differ by
     * one. Adding an offset to one id does not reliably give the id of the next name; each id has
     * to be read by its own name.
     */
    public static final int accessibility_action_clickable_span = 2131296309;
    /**
     * The 32 numbered names from accessibility_custom_action_0 to _31 are ordered as text, not as
     * numbers: _1 is followed by _10 through _19 and only then by _2. So _2 holds 2131296322,
     * eleven above _1 at 2131296311, and no arithmetic on the suffix yields the id.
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
    /**
     * _3 comes after _29 (2131296332) and takes 2131296333 because the character '3' sorts after
     * every name that starts with "2".
     */
    public static final int accessibility_custom_action_3 = 2131296333;
    /**
     * _30 and _31 sort right after _3 and before _4, which pushes _4 to 2131296336 instead of the
     * value a numeric order would give.
     */
    public static final int accessibility_custom_action_30 = 2131296334;
    public static final int accessibility_custom_action_31 = 2131296335;
    public static final int accessibility_custom_action_4 = 2131296336;
    public static final int accessibility_custom_action_5 = 2131296337;
    public static final int accessibility_custom_action_6 = 2131296338;
    public static final int accessibility_custom_action_7 = 2131296339;
    public static final int accessibility_custom_action_8 = 2131296340;
    public static final int accessibility_custom_action_9 = 2131296341;
    /**
     * account is 2131296342, and the next name jumps to 2131296346. Gaps like this recur through
     * the list, and they are where the blank fields further down find values that still fit
     * between their neighbours.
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
    public static final int action_buttons_container = 2131296357;
    public static final int action_container = 2131296358;
    public static final int action_context_bar = 2131296359;
    public static final int action_divider = 2131296361;
    /**
     * Declared without a value, so it is a blank final rather than a constant. The static block
     * gives it 2131296362, which fits exactly between action_divider (2131296361) above and
     * action_image (2131296363) below, keeping the whole table ascending. Because it is not a
     * constant expression, it cannot be a switch case label or an annotation value, unlike the
     * fields with inline values.
     */
    public static final int action_favourites;
    public static final int action_image = 2131296363;
    public static final int action_menu_divider = 2131296364;
    public static final int action_menu_presenter = 2131296365;
    public static final int action_mode_bar = 2131296366;
    public static final int action_mode_bar_stub = 2131296367;
    public static final int action_mode_close_button = 2131296368;
    /**
     * action_search and action_station_list take 2131296369 and 2131296370 in the static block.
     * These fill the slots between action_mode_close_button (2131296368) and action_text
     * (2131296371).
     */
    public static final int action_search;
    public static final int action_station_list;
    public static final int action_text = 2131296371;
    public static final int actions = 2131296372;
    public static final int activity_chooser_view_content = 2131296375;
    public static final int add = 2131296376;
    public static final int address_line2 = 2131296386;
    public static final int address_line2_edt = 2131296387;
    /**
     * Reading a blank field like this one from another class triggers initialization of this
     * class, which runs the static block first, so the caller sees the assigned id rather than
     * zero. Reading a field with an inline value does not trigger it, because that value was
     * already copied into the caller.
     */
    public static final int address_station;
    public static final int address_text_view;
    public static final int adjust_height = 2131296391;
    public static final int adjust_width = 2131296392;
    public static final int alertTitle = 2131296393;
    public static final int always = 2131296397;
    public static final int answer_container = 2131296404;
    public static final int answer_text = 2131296405;
    public static final int answer_text_input_layout = 2131296406;
    public static final int apply_button;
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
    public static final int badge_layout;
    public static final int beginning = 2131296438;
    public static final int blocking = 2131296439;
    public static final int body = 2131296440;
    public static final int bottom = 2131296446;
    public static final int bottom_16dp_guideline = 2131296448;
    public static final int bottom_area_space = 2131296450;
    public static final int bottom_horizontal_guideline = 2131296452;
    public static final int bottom_navigation = 2131296453;
    /**
     * bottom_sheet gets 2131296455 in the static block, between bottom_navigation (2131296453) and
     * branding (2131296466). A value that repeated one already in the table would make two names
     * compare equal, so any new value must come from a slot no other field holds.
     */
    public static final int bottom_sheet;
    public static final int branding = 2131296466;
    public static final int btn_info = 2131296476;
    public static final int btn_send = 2131296481;
    public static final int btn_skip = 2131296482;
    public static final int buttonContainer = 2131296484;
    public static final int buttonPanel = 2131296485;
    public static final int button_close = 2131296486;
    public static final int button_container = 2131296487;
    public static final int button_negative = 2131296488;
    public static final int button_positive = 2131296490;
    public static final int call_button;
    public static final int call_icon;
    public static final int call_no_text_view = 2131296493;
    public static final int cancel_action = 2131296499;
    public static final int cancel_button = 2131296501;
    public static final int center = 2131296531;
    public static final int change_last_name_edit_text_layout = 2131296550;
    public static final int change_name_edit_text_layout = 2131296551;
    public static final int checkbox = 2131296554;
    public static final int checked = 2131296556;
    public static final int chip = 2131296557;
    public static final int chip_group = 2131296558;
    public static final int choice_container = 2131296559;
    public static final int chronometer = 2131296561;
    public static final int clear_text = 2131296567;
    public static final int close_about = 2131296570;
    public static final int close_button = 2131296572;
    public static final int close_dialog = 2131296573;
    public static final int collapseActionView = 2131296577;
    public static final int complete_address_station;
    public static final int composing_fab = 2131296582;
    public static final int composing_toolbar = 2131296583;
    public static final int config_loading_progress = 2131296584;
    public static final int confirm_button = 2131296587;
    public static final int container = 2131296605;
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
     * The cw_ names also sort as text: cw_90 (2131296637) follows cw_270 (2131296636) instead of
     * coming before cw_180 (2131296635).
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
    public static final int delete_image_view;
    public static final int delete_item = 2131296652;
    public static final int description = 2131296653;
    public static final int design_bottom_sheet = 2131296655;
    public static final int design_menu_item_action_area = 2131296656;
    public static final int design_menu_item_action_area_stub = 2131296657;
    public static final int design_menu_item_text = 2131296658;
    public static final int design_navigation_view = 2131296659;
    public static final int detailed_hours_container;
    public static final int dialog_button = 2131296662;
    public static final int disableHome = 2131296665;
    public static final int dismiss = 2131296667;
    public static final int distance;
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
    public static final int expand_hours_icon;
    public static final int expand_image = 2131296713;
    public static final int expanded_menu = 2131296714;
    public static final int fab_filter;
    public static final int fab_invisible = 2131296721;
    public static final int fab_location;
    public static final int facility_section;
    public static final int factura_navigation_menu_item = 2131296724;
    public static final int fade = 2131296725;
    public static final int fav_button;
    public static final int fav_icon;
    public static final int fav_image_view;
    public static final int fill = 2131296740;
    public static final int filled = 2131296744;
    public static final int filter_chip = 2131296745;
    public static final int filter_count;
    public static final int finish_button = 2131296748;
    public static final int first_name = 2131296750;
    public static final int fixed = 2131296756;
    public static final int footer_nav_view = 2131296760;
    public static final int forever = 2131296762;
    public static final int friday_hours;
    public static final int ghost_view = 2131296786;
    public static final int ghost_view_holder = 2131296787;
    public static final int glide_custom_view_target_tag = 2131296789;
    public static final int gone = 2131296791;
    public static final int greeting_body = 2131296795;
    public static final int greeting_content = 2131296796;
    public static final int greeting_title = 2131296798;
    public static final int grid = 2131296799;
    public static final int group_divider = 2131296800;
    public static final int guideline_right = 2131296813;
    public static final int header_bar = 2131296820;
    public static final int history_navigation_menu_item = 2131296834;
    public static final int home = 2131296842;
    public static final int homeAsUp = 2131296843;
    public static final int hours_container;
    public static final int house_number = 2131296846;
    public static final int house_number_edt = 2131296847;
    public static final int hybrid = 2131296848;
    /**
     * icon is blank, and its value 2131296851, set far below, falls between hybrid (2131296848)
     * and icon_group (2131296852), so the ascending order holds across both groups.
     */
    public static final int icon;
    public static final int icon_group = 2131296852;
    public static final int icon_only = 2131296853;
    public static final int ifRoom = 2131296855;
    public static final int image = 2131296856;
    public static final int image_file_extension = 2131296860;
    public static final int image_placeholder = 2131296861;
    public static final int image_view_toolbar = 2131296862;
    public static final int indicator = 2131296867;
    public static final int info = 2131296868;
    public static final int info_hours_station = 2131296870;
    public static final int input_layout_who_email = 2131296876;
    public static final int input_layout_who_name = 2131296877;
    public static final int invisible = 2131296879;
    public static final int italic = 2131296882;
    public static final int item_touch_helper_previous_elevation = 2131296883;
    public static final int labeled = 2131296884;
    public static final int largeLabel = 2131296885;
    public static final int last_name = 2131296886;
    public static final int layout_attribution = 2131296891;
    public static final int layout_search = 2131296893;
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
    public static final int list_item_icon;
    public static final int loading_indicator = 2131296916;
    public static final int logoutGroupItem = 2131296931;
    /**
     * map_view is set to 2131296948 in the static block, inside the span from logoutGroupItem
     * (2131296931) to mask (2131296951).
     */
    public static final int map_view;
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
    public static final int middle = 2131296965;
    public static final int min_label = 2131296966;
    public static final int mini = 2131296967;
    public static final int miss = 2131296968;
    public static final int monday_hours;
    public static final int month_grid = 2131296971;
    public static final int month_navigation_bar = 2131296972;
    public static final int month_navigation_fragment_toggle = 2131296973;
    public static final int month_navigation_next = 2131296974;
    public static final int month_navigation_previous = 2131296975;
    public static final int month_title = 2131296976;
    /**
     * A name that is a prefix of another sorts first, so mr (2131296979) precedes mrs
     * (2131296980), which precedes ms (2131296981).
     */
    public static final int mr = 2131296979;
    public static final int mrs = 2131296980;
    public static final int ms = 2131296981;
    /**
     * From here the twenty mtrl_ names run with no gaps, 2131296982 through 2131297001. The run
     * crosses from 2131296999 to 2131297000 with no special step, which shows the ids are plain
     * consecutive integers with no meaning tied to their digits.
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
    public static final int name_text_view;
    public static final int navBarHeaderLogo = 2131297009;
    public static final int navBarHeaderText = 2131297010;
    public static final int nav_bar_elevation = 2131297011;
    public static final int nav_view = 2131297012;
    public static final int navigation_header_container = 2131297013;
    public static final int navigation_home = 2131297014;
    public static final int navigation_pay_for_fuel = 2131297015;
    public static final int navigation_pre_order = 2131297016;
    public static final int navigation_rewards = 2131297017;
    /**
     * navigation_station_finder is the only navigation_ name without an inline value. The static
     * block gives it 2131297018, one above navigation_rewards at 2131297017.
     */
    public static final int navigation_station_finder;
    public static final int never = 2131297020;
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
    public static final int open_until;
    public static final int open_until_text_view;
    public static final int other = 2131297048;
    public static final int other_edit_text = 2131297049;
    public static final int other_facilities;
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
     * The eighteen places_autocomplete_ names form another unbroken run, 2131297104 through
     * 2131297121, in the same text order as their names.
     */
    public static final int places_autocomplete_action_bar = 2131297104;
    public static final int places_autocomplete_back_button = 2131297105;
    public static final int places_autocomplete_clear_button = 2131297106;
    public static final int places_autocomplete_edit_text = 2131297107;
    public static final int places_autocomplete_error = 2131297108;
    public static final int places_autocomplete_error_message = 2131297109;
    public static final int places_autocomplete_error_progress = 2131297110;
    public static final int places_autocomplete_list = 2131297111;
    public static final int places_autocomplete_overlay_content = 2131297112;
    public static final int places_autocomplete_overlay_root = 2131297113;
    public static final int places_autocomplete_powered_by_google = 2131297114;
    public static final int places_autocomplete_prediction_primary_text = 2131297115;
    public static final int places_autocomplete_prediction_secondary_text = 2131297116;
    public static final int places_autocomplete_progress = 2131297117;
    public static final int places_autocomplete_search_button = 2131297118;
    public static final int places_autocomplete_search_input = 2131297119;
    public static final int places_autocomplete_separator = 2131297120;
    public static final int places_autocomplete_try_again = 2131297121;
    public static final int postcode = 2131297129;
    public static final int postcode_edt = 2131297131;
    public static final int preorder_navigation_menu_item = 2131297133;
    public static final int preview_container = 2131297134;
    public static final int preview_image = 2131297135;
    public static final int preview_image_placeholder = 2131297136;
    public static final int preview_progress = 2131297137;
    public static final int privacy_link = 2131297141;
    public static final int product_section;
    public static final int products;
    public static final int profile = 2131297148;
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
    public static final int recycler_suggestions;
    public static final int recycler_view;
    public static final int remind = 2131297197;
    public static final int report_a_problem_message_text_view = 2131297198;
    public static final int reset_button;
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
    public static final int row_separator = 2131297227;
    public static final int row_subtitle = 2131297228;
    public static final int row_title = 2131297229;
    public static final int satellite = 2131297232;
    public static final int saturday_hours;
    public static final int save_non_transition_alpha = 2131297235;
    public static final int save_overlay_view = 2131297236;
    public static final int scale = 2131297237;
    public static final int screen = 2131297239;
    public static final int scrollIndicatorDown = 2131297241;
    public static final int scrollIndicatorUp = 2131297242;
    public static final int scrollView = 2131297243;
    public static final int scrollable = 2131297245;
    public static final int scrolltext = 2131297246;
    /**
     * searchStation sorts before search_badge because capital 'S' (83) is below '_' (95). The
     * static block gives it 2131297248, one below search_badge at 2131297249.
     */
    public static final int searchStation;
    public static final int search_badge = 2131297249;
    public static final int search_bar = 2131297250;
    public static final int search_button = 2131297251;
    public static final int search_close_btn = 2131297252;
    public static final int search_edit_frame = 2131297253;
    public static final int search_go_btn = 2131297254;
    public static final int search_mag_icon = 2131297255;
    public static final int search_plate = 2131297256;
    public static final int search_src_text = 2131297257;
    /**
     * search_this_area_button is set to 2131297258, between search_src_text (2131297257) and
     * search_voice_btn (2131297259).
     */
    public static final int search_this_area_button;
    public static final int search_voice_btn = 2131297259;
    public static final int section_title;
    public static final int select_dialog_listview = 2131297266;
    public static final int select_your_station_text_view = 2131297270;
    public static final int selected = 2131297271;
    public static final int send = 2131297277;
    public static final int send_button = 2131297278;
    public static final int sender_name = 2131297279;
    public static final int separator = 2131297281;
    public static final int settings_navigation_menu_item = 2131297291;
    public static final int shortcut = 2131297295;
    public static final int showCustom = 2131297296;
    public static final int showHome = 2131297297;
    public static final int showTitle = 2131297298;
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
    public static final int standard = 2131297328;
    public static final int start = 2131297329;
    /**
     * The three blank station_ fields take 2131297334, 2131297335 and 2131297337, all between
     * start (2131297329) and status (2131297340).
     */
    public static final int station_details_map;
    public static final int station_finder_navigation_menu_item;
    public static final int station_recycler_view;
    public static final int status = 2131297340;
    public static final int status_bar_container = 2131297341;
    public static final int status_bar_latest_event_content = 2131297342;
    public static final int status_body = 2131297343;
    public static final int stretch = 2131297351;
    public static final int submenuarrow = 2131297354;
    public static final int submit_area = 2131297356;
    public static final int subtitle_station;
    public static final int sunday_hours;
    public static final int survey_invalid_toast_root = 2131297362;
    public static final int survey_invalid_toast_text = 2131297363;
    public static final int survey_scrollview = 2131297364;
    public static final int survey_sent_action_icon = 2131297365;
    public static final int survey_sent_action_text = 2131297366;
    public static final int survey_sent_toast_root = 2131297367;
    public static final int switch_button = 2131297368;
    public static final int switch_filter;
    public static final int tabMode = 2131297371;
    public static final int tab_dots = 2131297372;
    public static final int tag_accessibility_actions = 2131297374;
    public static final int tag_accessibility_clickable_spans = 2131297375;
    public static final int tag_accessibility_heading = 2131297376;
    public static final int tag_accessibility_pane_title = 2131297377;
    public static final int tag_screen_reader_focusable = 2131297378;
    public static final int tag_transition_group = 2131297379;
    public static final int tag_unhandled_key_event_manager = 2131297380;
    public static final int tag_unhandled_key_listeners = 2131297381;
    public static final int terrain = 2131297388;
    public static final int test_checkbox_android_button_tint = 2131297389;
    public static final int test_checkbox_app_button_tint = 2131297390;
    public static final int text = 2131297391;
    public static final int text2 = 2131297392;
    /**
     * textSpacerNoButtons and textSpacerNoTitle sort before text_address because 'S' comes before
     * '_'. text2 sorts before both because the digit '2' (50) is lower than either character.
     */
    public static final int textSpacerNoButtons = 2131297394;
    public static final int textSpacerNoTitle = 2131297395;
    public static final int text_address;
    public static final int text_body_receipt = 2131297402;
    public static final int text_input_end_icon = 2131297403;
    public static final int text_input_start_icon = 2131297404;
    public static final int text_message = 2131297405;
    public static final int text_name;
    public static final int text_title = 2131297407;
    public static final int textinput_counter = 2131297414;
    public static final int textinput_error = 2131297415;
    public static final int textinput_helper_text = 2131297416;
    public static final int threeDots = 2131297419;
    public static final int thumbnail_progress = 2131297420;
    public static final int thumbnail_progress_determinate = 2131297421;
    public static final int thursday_hours;
    public static final int time = 2131297433;
    public static final int time_image_view = 2131297434;
    /**
     * title (2131297435) precedes titleDividerNoCustom (2131297436) because a prefix sorts first,
     * and title_station follows at 2131297437 because 'D' is below '_'.
     */
    public static final int title = 2131297435;
    public static final int titleDividerNoCustom = 2131297436;
    public static final int title_station;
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
    public static final int top_area_space = 2131297450;
    public static final int top_header_container;
    public static final int top_horizontal_guideline = 2131297452;
    public static final int touch_outside = 2131297454;
    public static final int town = 2131297455;
    public static final int town_edt = 2131297456;
    public static final int transition_current_scene = 2131297467;
    public static final int transition_layout_save = 2131297468;
    public static final int transition_position = 2131297469;
    public static final int transition_scene_layoutid_cache = 2131297470;
    public static final int transition_transform = 2131297471;
    public static final int tuesday_hours;
    public static final int unchecked = 2131297480;
    public static final int uniform = 2131297481;
    public static final int unlabeled = 2131297482;
    public static final int up = 2131297487;
    public static final int useLogo = 2131297491;
    public static final int validation_failed_border = 2131297492;
    public static final int value_selected = 2131297494;
    public static final int vertical_guideline = 2131297497;
    public static final int view_offset_helper = 2131297502;
    public static final int view_pager = 2131297503;
    public static final int visible = 2131297507;
    public static final int wallet_navigation_menu_item = 2131297509;
    public static final int web_view = 2131297511;
    public static final int webview = 2131297512;
    public static final int wednesday_hours;
    public static final int who_email = 2131297515;
    public static final int who_name = 2131297516;
    public static final int who_title = 2131297517;
    public static final int whocard_buttons = 2131297518;
    public static final int wide = 2131297521;
    public static final int withText = 2131297522;
    public static final int wrap = 2131297524;
    public static final int wrap_content = 2131297525;
    /**
     * yes holds the highest value in the table, 2131297526. That is 16186121 below
     * Integer.MAX_VALUE (2147483647), so every literal here is a positive int with room to spare.
     */
    public static final int yes = 2131297526;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Each field declared without an initializer must be assigned exactly once in this block;
        // Java rejects the class if one is left unassigned or is set twice. Adding or removing
        // such a field therefore means editing both its declaration and this block. Constant
        // fields are set before this block runs, during the first active use of the class.
        action_favourites = 2131296362;
        action_search = 2131296369;
        action_station_list = 2131296370;
        address_station = 2131296388;
        address_text_view = 2131296390;
        apply_button = 2131296408;
        badge_layout = 2131296434;
        bottom_sheet = 2131296455;
        call_button = 2131296491;
        call_icon = 2131296492;
        complete_address_station = 2131296581;
        delete_image_view = 2131296651;
        detailed_hours_container = 2131296660;
        distance = 2131296668;
        expand_hours_icon = 2131296712;
        fab_filter = 2131296720;
        fab_location = 2131296722;
        facility_section = 2131296723;
        fav_button = 2131296727;
        fav_icon = 2131296728;
        fav_image_view = 2131296729;
        filter_count = 2131296746;
        // All seven hours fields are blank and are set here in name order, not weekday order. So
        // monday_hours (2131296970) is above friday_hours (2131296766), and wednesday_hours ends
        // the block.
        friday_hours = 2131296766;
        hours_container = 2131296845;
        icon = 2131296851;
        list_item_icon = 2131296911;
        map_view = 2131296948;
        monday_hours = 2131296970;
        name_text_view = 2131297008;
        navigation_station_finder = 2131297018;
        open_until = 2131297044;
        open_until_text_view = 2131297045;
        other_facilities = 2131297050;
        product_section = 2131297146;
        products = 2131297147;
        recycler_suggestions = 2131297189;
        recycler_view = 2131297190;
        reset_button = 2131297200;
        saturday_hours = 2131297233;
        // Statements here follow the same name order as the declarations, so the values rise
        // statement by statement. No assignment reads another field, so reordering them would not
        // change any value.
        searchStation = 2131297248;
        search_this_area_button = 2131297258;
        section_title = 2131297263;
        station_details_map = 2131297334;
        station_finder_navigation_menu_item = 2131297335;
        station_recycler_view = 2131297337;
        subtitle_station = 2131297359;
        sunday_hours = 2131297361;
        switch_filter = 2131297369;
        text_address = 2131297401;
        text_name = 2131297406;
        thursday_hours = 2131297422;
        title_station = 2131297437;
        top_header_container = 2131297451;
        tuesday_hours = 2131297472;
        // wednesday_hours = 2131297514 is the last and largest value set in the block. It sits
        // between webview (2131297512) and who_email (2131297515).
        wednesday_hours = 2131297514;
    }
}
