/*
 * Collects view id numbers as public static final int fields in one final class, so code can name
 * an id through FeedbackViewIds instead of through R.id. Each field reads only the R.id member
 * whose name matches its own exactly, case included, and no field reads another field of this
 * class, so neither a field's position nor the order of fields changes any value. There are no
 * methods and no mutable state: every field is final and assigned once. Callers need no call
 * order, since reading a field is all the class supports. Most fields sit in ASCII name order, so
 * capitals and digits sort ahead of underscores and small letters.
 */
package com.bp.mobile.bpme.feedbacklibrary;

/**
 * View resource ids.
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class FeedbackViewIds {
    // Answer holds whatever number R.id.Answer holds, so a change to that id elsewhere reaches
    // callers without an edit here. If R.id.Answer is a compile-time constant, this field is one
    // too, and the compiler copies the number into each caller, which then needs recompiling to
    // see a new value. If it is not, callers read the field at run time, after this class has
    // initialized. The same rule holds for every field below.
    public static final int Answer = R.id.Answer;

    // Java names are case sensitive, so Question is a separate field from question_title,
    // question_base and questions further down. Each of those reads its own R.id member. Typing
    // the wrong case either picks a different id or fails to compile, depending on whether a field
    // with that spelling exists.
    public static final int Question = R.id.Question;

    // These five fields and give_feedback_button stand outside the ASCII order used further down.
    // Since each initializer reads only its own R.id member, moving a field changes nothing at run
    // time. Sorting only affects how quickly a reader can find a name.
    public static final int cancel_button = R.id.cancel_button;
    // confirm_button and confirmButton, further down, are two different fields that read two
    // different R.id members. Code that looks up one cannot find the view tagged with the other,
    // so the exact spelling matters when matching these to layout ids.
    public static final int confirm_button = R.id.confirm_button;
    public static final int contact_picker = R.id.contact_picker;
    public static final int contact_selected_text_view = R.id.contact_selected_text_view;
    public static final int contact_text_view = R.id.contact_text_view;

    // give_feedback_button has no other field with the same stem. As with every field here,
    // renaming the Java field breaks callers that use it. Renaming the id on the right-hand side
    // instead requires that R.id has a member with the new name, or this line stops compiling.
    public static final int give_feedback_button = R.id.give_feedback_button;

    // Here the capitalised run starts; it goes in ASCII order from ACCT_NBR to ZIP_CODE. Every
    // capital letter (65 to 90) sorts before the underscore (95) and before every small letter (97
    // to 122). That is why ZIP_CODE comes before about_description_link, and why the lower-case
    // list only starts after the last capitalised name.
    public static final int ACCT_NBR = R.id.ACCT_NBR;
    public static final int ADDRESS_LINE1 = R.id.ADDRESS_LINE1;
    // ADDRESS_LINE2 is a different field from address_line2 and address_line2_edt further down.
    // Because case matters, these are three names that read three R.id members, and a caller using
    // one does not reach the view tagged with another.
    public static final int ADDRESS_LINE2 = R.id.ADDRESS_LINE2;
    public static final int BILLING_EMAIL = R.id.BILLING_EMAIL;
    public static final int BILLING_PHONE = R.id.BILLING_PHONE;
    // BOTTOM_END sorts ahead of BOTTOM_START because E (69) comes before S (83) after the shared
    // prefix. Neither is the same field as the lower-case bottom further down, which reads
    // R.id.bottom.
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    // In the run CARD_NUMBER, CITY, CLIENT_TOKEN, COUNTRY, CUSTOMER_EMAIL, CVV, the order follows
    // the second letter: A, I, L, O, U, V. This shows the plain character-by-character ASCII
    // comparison used through the capitalised block.
    public static final int CARD_NUMBER = R.id.CARD_NUMBER;
    public static final int CITY = R.id.CITY;
    public static final int CLIENT_TOKEN = R.id.CLIENT_TOKEN;
    public static final int COUNTRY = R.id.COUNTRY;
    public static final int CUSTOMER_EMAIL = R.id.CUSTOMER_EMAIL;
    public static final int CVV = R.id.CVV;
    public static final int DEVICE_ID = R.id.DEVICE_ID;
    public static final int DISPLAY_AS_ACCOUNT = R.id.DISPLAY_AS_ACCOUNT;
    public static final int EMAIL = R.id.EMAIL;
    public static final int EXPIRY_DATE = R.id.EXPIRY_DATE;
    // FIRST_NAME and first_name, in the lower-case list, are distinct fields with distinct R.id
    // sources. Likewise LAST_NAME and last_name. Pick the one whose spelling matches the layout id
    // you mean, since the compiler accepts either.
    public static final int FIRST_NAME = R.id.FIRST_NAME;

    // FIS_PROFILE_ID follows FIRST_NAME because after the shared FI the next letters are R (82)
    // and S (83).
    public static final int FIS_PROFILE_ID = R.id.FIS_PROFILE_ID;
    public static final int HOLDER_NAME = R.id.HOLDER_NAME;
    public static final int ISSUER_PROVIDED = R.id.ISSUER_PROVIDED;
    public static final int KOUNT_SESSION_ID = R.id.KOUNT_SESSION_ID;
    public static final int LAST_NAME = R.id.LAST_NAME;

    // LOYALTY_CARD_NUMBER precedes LOYALTY_NUMBER because after LOYALTY_ the letters C (67) and N
    // (78) decide the order. The longer name comes first, since sorting is by character and not by
    // length.
    public static final int LOYALTY_CARD_NUMBER = R.id.LOYALTY_CARD_NUMBER;
    public static final int LOYALTY_NUMBER = R.id.LOYALTY_NUMBER;
    public static final int METHOD_NAME = R.id.METHOD_NAME;
    public static final int MOBILE_NUMBER = R.id.MOBILE_NUMBER;
    public static final int NICK_NAME = R.id.NICK_NAME;
    public static final int NO_SCAN = R.id.NO_SCAN;
    public static final int PAYDIANT_GENERATED = R.id.PAYDIANT_GENERATED;

    public static final int PAYMENT_METHOD_NONCE = R.id.PAYMENT_METHOD_NONCE;
    // PIN_CODE, TPIN and the lower-case pin are three separate fields, each copying its own R.id
    // member. Sharing letters in their names does not link their values.
    public static final int PIN_CODE = R.id.PIN_CODE;
    public static final int ROUTING_NUMBER = R.id.ROUTING_NUMBER;
    public static final int SECURITY_CODE = R.id.SECURITY_CODE;
    public static final int STATE = R.id.STATE;
    // TOP_END and TOP_START sort ahead of TPIN because after T the next letters are O (79) and P
    // (80). None of the three is the same field as top, topPanel or top_horizontal_guideline in
    // the lower-case list.
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;

    public static final int TPIN = R.id.TPIN;
    public static final int USER_ID = R.id.USER_ID;
    public static final int WALLET_CUSTOM_DATA = R.id.WALLET_CUSTOM_DATA;
    // ZIP_CODE ends the capitalised block. A new name made only of capitals, digits and
    // underscores belongs before this line if the ASCII order is to hold, though placement has no
    // effect on any value.
    public static final int ZIP_CODE = R.id.ZIP_CODE;

    // about_description_link starts the lower-case list, which runs in ASCII order from here to
    // yes at the end of the class.
    public static final int about_description_link = R.id.about_description_link;

    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    // accessibility_custom_action_0 to _31 are 32 fields, placed in string order rather than
    // numeric order. So _1 is followed by _10 to _19, then _2, _20 to _29, _3, _30, _31, and
    // finally _4 to _9. For example, _10 sits right after _1, and _9 is the last of the group.
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    // The suffix is only part of the name: nothing here turns an index into a field. Code that
    // needs the id for action n must name the field, for example accessibility_custom_action_10.
    // Otherwise it must build its own array from these 32 fields in numeric order, which differs
    // from the order they appear in here.
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    // account and account_navigation_menu_item are independent fields. The shorter name is not a
    // prefix that groups the longer one, and each reads its own R.id member.
    public static final int account = R.id.account;

    /**
     * ID of the menu item to launch the account tab.
     */
    public static final int account_navigation_menu_item = R.id.account_navigation_menu_item;

    // action0 comes before action_bar because the digit 0 (48) sorts below the underscore (95).
    // The same comparison places actions after action_text, since s (115) sorts above the
    // underscore.
    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    // actions differs from action_text only after the common prefix action, where s (115) beats
    // the underscore (95). That puts it at the end of the action group, right before
    // activity_chooser_view_content.
    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int add = R.id.add;

    // address_line2 and address_line2_edt form one of several pairs where a name and the same name
    // with _edt both exist. The others are house_number, phone_number_uk, postcode and town. Each
    // member of a pair reads its own R.id entry, so the two hold different ids.
    public static final int address_line2 = R.id.address_line2;

    /**
     * ID for the address line 2 edit text
     */
    public static final int address_line2_edt = R.id.address_line2_edt;

    public static final int adjust_height = R.id.adjust_height;

    public static final int adjust_width = R.id.adjust_width;

    public static final int alertTitle = R.id.alertTitle;

    public static final int amount_picker_title = R.id.amount_picker_title;

    public static final int answer_container = R.id.answer_container;

    // The annotation applies only to this field, and only to the named inspection. It changes
    // neither the value nor the type, and an int field holds a number, not a reference, so it is
    // never null.
    @SuppressWarnings("NullableProblems")
    public static final int answer_text = R.id.answer_text;

    public static final int answer_text_input_layout = R.id.answer_text_input_layout;

    public static final int apptentive_branding_view = R.id.apptentive_branding_view;

    public static final int apptentive_compound_message_body = R.id.apptentive_compound_message_body;

    /**
     * ID of the apptentive compound message body container
     */
    public static final int apptentive_compound_message_body_container = R.id.apptentive_compound_message_body_container;

    /**
     * ID of the apptentive drawable downloader
     */
    public static final int apptentive_drawable_downloader = R.id.apptentive_drawable_downloader;

    /**
     * ID of the auto message body
     */
    public static final int apptentive_message_auto_body = R.id.apptentive_message_auto_body;

    /**
     * ID of the auto frame
     */
    public static final int apptentive_message_auto_frame = R.id.apptentive_message_auto_frame;

    /**
     * ID of the apptentive message centre view
     */
    public static final int apptentive_message_center_view = R.id.apptentive_message_center_view;

    public static final int apptentive_rating_bar = R.id.apptentive_rating_bar;

    public static final int apptentive_survey_answer_id = R.id.apptentive_survey_answer_id;

    public static final int apptentive_survey_answer_index = R.id.apptentive_survey_answer_index;

    public static final int apptentive_survey_question_id = R.id.apptentive_survey_question_id;

    public static final int apptentive_toolbar = R.id.apptentive_toolbar;

    /**
     * ID of the apptentive view pager.
     */
    public static final int apptentive_vp = R.id.apptentive_vp;

    /**
     * ID of the apptentive view pager container.
     */
    public static final int apptentive_vp_container = R.id.apptentive_vp_container;

    public static final int arrow_left = R.id.arrow_left;

    public static final int async = R.id.async;

    public static final int attach_button = R.id.attach_button;

    public static final int attachments = R.id.attachments;

    public static final int auto = R.id.auto;

    public static final int avatar = R.id.avatar;

    public static final int back_button = R.id.back_button;

    public static final int back_image_view = R.id.back_image_view;

    /**
     * ID of the background view.
     */
    public static final int background = R.id.background;

    public static final int background_blur = R.id.background_blur;

    public static final int blocking = R.id.blocking;

    public static final int body = R.id.body;

    public static final int bottom = R.id.bottom;

    // bottom_16dp_guideline holds a view id, not a size. The 16 in its name is never stored or
    // used as a number. The same goes for left_16dp_guideline, left_72dp_guideline and
    // right_16dp_guideline, where left_16dp sorts before left_72dp because 1 (49) comes before 7
    // (55).
    public static final int bottom_16dp_guideline = R.id.bottom_16dp_guideline;

    /**
     * ID of the bottom horizontal guideline.
     */
    public static final int bottom_horizontal_guideline = R.id.bottom_horizontal_guideline;

    public static final int bottom_navigation = R.id.bottom_navigation;

    public static final int branding = R.id.branding;

    public static final int btn_info = R.id.btn_info;

    public static final int btn_send = R.id.btn_send;

    public static final int btn_skip = R.id.btn_skip;

    // buttonPanel precedes button_close because capital P (80) sorts below the underscore (95).
    // Mixed camelCase and underscore names still follow the one ASCII order, so camelCase names
    // often land just before their underscore neighbours.
    public static final int buttonPanel = R.id.buttonPanel;

    public static final int button_close = R.id.button_close;

    public static final int button_container = R.id.button_container;

    public static final int button_negative = R.id.button_negative;

    public static final int button_positive = R.id.button_positive;

    public static final int call_no_text_view = R.id.call_no_text_view;

    public static final int cancel_action = R.id.cancel_action;

    public static final int center = R.id.center;

    public static final int change_last_name_edit_text_layout = R.id.change_last_name_edit_text_layout;

    public static final int change_name_edit_text_layout = R.id.change_name_edit_text_layout;

    public static final int checkbox = R.id.checkbox;

    public static final int checked = R.id.checked;

    public static final int chip = R.id.chip;

    public static final int chip_group = R.id.chip_group;

    public static final int choice_container = R.id.choice_container;

    public static final int chronometer = R.id.chronometer;

    public static final int clear_text = R.id.clear_text;

    public static final int close_about = R.id.close_about;

    public static final int close_button = R.id.close_button;

    public static final int close_dialog = R.id.close_dialog;

    public static final int composing_fab = R.id.composing_fab;

    public static final int composing_toolbar = R.id.composing_toolbar;

    public static final int config_loading_progress = R.id.config_loading_progress;

    // confirmButton reads R.id.confirmButton, a different member from R.id.confirm_button used
    // near the top. When switching on a clicked view's id, a handler must list whichever of the
    // two its layout uses, or the click matches neither case.
    public static final int confirmButton = R.id.confirmButton;

    public static final int contact_image_view = R.id.contact_image_view;

    public static final int contact_label = R.id.contact_label;

    public static final int contact_preferences_separator = R.id.contact_preferences_separator;

    public static final int container = R.id.container;

    public static final int content = R.id.content;

    // content, contentFrame, contentFrameParent and contentPanel each copy their own R.id member.
    // contentFrame sorts before contentPanel because F (70) comes before P (80), and the bare
    // content comes first because a shorter prefix sorts ahead.
    public static final int contentFrame = R.id.contentFrame;

    public static final int contentFrameParent = R.id.contentFrameParent;

    public static final int contentPanel = R.id.contentPanel;

    public static final int coordinator = R.id.coordinator;

    public static final int coordinatorLayout = R.id.coordinatorLayout;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int custom_disclaimer_image = R.id.custom_disclaimer_image;

    public static final int custom_disclaimer_textView = R.id.custom_disclaimer_textView;

    public static final int cut = R.id.cut;

    // The four cw_ fields hold view ids, not angles. cw_90 does not equal 90. Their order, 0, 180,
    // 270, 90, is string order by first digit, so code needing them by rotation must map each name
    // itself.
    public static final int cw_0 = R.id.cw_0;

    public static final int cw_180 = R.id.cw_180;

    public static final int cw_270 = R.id.cw_270;

    public static final int cw_90 = R.id.cw_90;

    public static final int dark = R.id.dark;

    public static final int dash_view = R.id.dash_view;

    /**
     * ID of the menu item to launch the dashboard tab.
     */
    public static final int dashboard_navigation_menu_item = R.id.dashboard_navigation_menu_item;

    /**
     * ID for the date of birth edit text
     */
    public static final int date_of_birth_edt = R.id.date_of_birth_edt;

    public static final int date_picker_actions = R.id.date_picker_actions;

    public static final int datestamp = R.id.datestamp;

    public static final int decline = R.id.decline;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int description = R.id.description;

    public static final int design_bottom_sheet = R.id.design_bottom_sheet;

    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

    public static final int design_menu_item_text = R.id.design_menu_item_text;

    public static final int design_navigation_view = R.id.design_navigation_view;

    public static final int dialog_button = R.id.dialog_button;

    public static final int dismiss = R.id.dismiss;

    public static final int downtime_image_view = R.id.downtime_image_view;

    public static final int downtime_info_text_view = R.id.downtime_info_text_view;

    public static final int downtime_pay_in_store_text_view = R.id.downtime_pay_in_store_text_view;

    public static final int dr = R.id.dr;

    public static final int drawer_layout = R.id.drawer_layout;

    public static final int dropdown_menu = R.id.dropdown_menu;

    public static final int edit_query = R.id.edit_query;

    public static final int email_explanation = R.id.email_explanation;

    public static final int end = R.id.end;

    public static final int end_padder = R.id.end_padder;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expand_birthdate_image = R.id.expand_birthdate_image;

    public static final int expand_image = R.id.expand_image;

    public static final int expanded_menu = R.id.expanded_menu;

    /**
     * ID of the menu item to launch the factura tab.
     */
    public static final int factura_navigation_menu_item = R.id.factura_navigation_menu_item;

    public static final int fade = R.id.fade;

    public static final int feedback_label = R.id.feedback_label;

    public static final int feedback_stars = R.id.feedback_stars;

    /**
     * ID of the 'feedback' success icon.
     */
    public static final int feedback_success_icon = R.id.feedback_success_icon;

    @SuppressWarnings("NullableProblems")
    public static final int feedback_text_input = R.id.feedback_text_input;

    public static final int feedback_text_input_layout = R.id.feedback_text_input_layout;

    public static final int fill = R.id.fill;

    public static final int filled = R.id.filled;

    public static final int filter_chip = R.id.filter_chip;

    public static final int finish_button = R.id.finish_button;

    public static final int first_name = R.id.first_name;

    public static final int fixed = R.id.fixed;

    public static final int footer_nav_view = R.id.footer_nav_view;

    public static final int forever = R.id.forever;

    public static final int ghost_view = R.id.ghost_view;

    public static final int ghost_view_holder = R.id.ghost_view_holder;

    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;

    public static final int gone = R.id.gone;

    public static final int greeting_body = R.id.greeting_body;

    public static final int greeting_content = R.id.greeting_content;

    public static final int greeting_title = R.id.greeting_title;

    public static final int grid = R.id.grid;

    public static final int group_divider = R.id.group_divider;

    public static final int header_bar = R.id.header_bar;

    /**
     * ID of the menu item to launch the history tab.
     */
    public static final int history_navigation_menu_item = R.id.history_navigation_menu_item;

    public static final int home = R.id.home;

    // house_number and house_number_edt are separate ids. Code that finds a view by one will not
    // find a view tagged with the other, so use the one that matches the layout.
    public static final int house_number = R.id.house_number;

    public static final int house_number_edt = R.id.house_number_edt;

    public static final int hybrid = R.id.hybrid;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int icon_only = R.id.icon_only;

    public static final int image = R.id.image;

    public static final int image_file_extension = R.id.image_file_extension;

    /**
     * ID of the image placeholder.
     */
    public static final int image_placeholder = R.id.image_placeholder;

    public static final int image_view_toolbar = R.id.image_view_toolbar;

    public static final int indicator = R.id.indicator;

    public static final int info = R.id.info;

    public static final int input_layout_who_email = R.id.input_layout_who_email;

    public static final int input_layout_who_name = R.id.input_layout_who_name;

    public static final int invisible = R.id.invisible;

    public static final int italic = R.id.italic;

    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int labeled = R.id.labeled;

    public static final int largeLabel = R.id.largeLabel;

    public static final int last_name = R.id.last_name;

    public static final int later_button = R.id.later_button;

    public static final int left = R.id.left;

    // left_16dp_guideline and left_72dp_guideline differ only in the digits. Those digits are part
    // of the names, not values stored anywhere.
    public static final int left_16dp_guideline = R.id.left_16dp_guideline;

    public static final int left_72dp_guideline = R.id.left_72dp_guideline;

    public static final int left_text = R.id.left_text;

    public static final int left_vertical_guideline = R.id.left_vertical_guideline;

    public static final int light = R.id.light;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int linear = R.id.linear;

    public static final int listMode = R.id.listMode;

    public static final int list_image_view = R.id.list_image_view;

    public static final int list_item = R.id.list_item;

    public static final int loading_indicator = R.id.loading_indicator;

    public static final int logoutGroupItem = R.id.logoutGroupItem;

    public static final int mask = R.id.mask;

    public static final int masked = R.id.masked;

    public static final int max_label = R.id.max_label;

    public static final int media_actions = R.id.media_actions;

    public static final int menu_action_close_screen = R.id.menu_action_close_screen;

    public static final int message = R.id.message;

    public static final int message_center_badge_counter = R.id.message_center_badge_counter;

    public static final int message_center_badge_icon = R.id.message_center_badge_icon;

    public static final int message_center_recycler_view = R.id.message_center_recycler_view;

    public static final int message_root = R.id.message_root;

    public static final int message_separator = R.id.message_separator;

    public static final int message_text_view = R.id.message_text_view;

    public static final int min_label = R.id.min_label;

    public static final int mini = R.id.mini;

    public static final int miss = R.id.miss;

    public static final int month_grid = R.id.month_grid;

    public static final int month_navigation_bar = R.id.month_navigation_bar;

    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

    public static final int month_navigation_next = R.id.month_navigation_next;

    public static final int month_navigation_previous = R.id.month_navigation_previous;

    public static final int month_title = R.id.month_title;

    public static final int mr = R.id.mr;

    public static final int mrs = R.id.mrs;

    public static final int ms = R.id.ms;

    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

    public static final int mtrl_picker_header = R.id.mtrl_picker_header;

    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

    public static final int multiply = R.id.multiply;


    // navBarHeaderLogo and navBarHeaderText come before nav_view because B (66) sorts below the
    // underscore (95). nav_view in turn comes before navigation_header_container because the
    // underscore sorts below i (105).
    public static final int navBarHeaderLogo = R.id.navBarHeaderLogo;

    public static final int navBarHeaderText = R.id.navBarHeaderText;
    public static final int nav_view = R.id.nav_view;

    public static final int navigation_header_container = R.id.navigation_header_container;

    // navigation_home follows the navigation_ prefix form, while other entries such as
    // pay_for_fuel_navigation_menu_item put navigation_menu_item at the end. Both forms exist side
    // by side as distinct fields, for example navigation_pay_for_fuel and
    // pay_for_fuel_navigation_menu_item. home, further up, is a third separate field.
    public static final int navigation_home = R.id.navigation_home;

    /**
     * ID of the menu item to launch the Pay for fuel tab.
     */
    public static final int navigation_pay_for_fuel = R.id.navigation_pay_for_fuel;

    /**
     * ID of the menu item to launch the pre-order tab.
     */
    public static final int navigation_pre_order = R.id.navigation_pre_order;

    /**
     * ID of the menu item to launch the rewards tab.
     */
    public static final int navigation_rewards = R.id.navigation_rewards;

    /**
     * ID of the menu item to launch the station finder tab.
     */
    public static final int navigation_station_finder = R.id.navigation_station_finder;

    public static final int next_button = R.id.next_button;

    public static final int no = R.id.no;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int off = R.id.off;

    /**
     * ID of the menu item to launch the offers tab.
     */
    public static final int offers_navigation_menu_item = R.id.offers_navigation_menu_item;

    public static final int on = R.id.on;

    public static final int other = R.id.other;

    public static final int other_edit_text = R.id.other_edit_text;

    public static final int other_text_input_layout = R.id.other_text_input_layout;

    public static final int outline = R.id.outline;

    public static final int packed = R.id.packed;

    public static final int parallax = R.id.parallax;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parent_container = R.id.parent_container;

    public static final int parent_matrix = R.id.parent_matrix;

    public static final int password_toggle = R.id.password_toggle;

    /**
     * ID of the menu item to launch the pay for fuel tab.
     */
    public static final int pay_for_fuel_navigation_menu_item = R.id.pay_for_fuel_navigation_menu_item;

    public static final int pb_header_progress = R.id.pb_header_progress;

    public static final int pb_header_text_view = R.id.pb_header_text_view;

    public static final int pb_view_root = R.id.pb_view_root;

    public static final int percent = R.id.percent;

    public static final int person_title_edt = R.id.person_title_edt;

    // phone_number_uk and phone_number_uk_edt sort in that order because the shorter name is a
    // prefix of the longer one. Each reads its own R.id member.
    public static final int phone_number_uk = R.id.phone_number_uk;

    public static final int phone_number_uk_edt = R.id.phone_number_uk_edt;

    // pin is lower case and distinct from PIN_CODE and TPIN in the capitalised block. A caller
    // must use the exact spelling of the layout id it means.
    public static final int pin = R.id.pin;

    /**
     * ID for the post code.
     */
    public static final int postcode = R.id.postcode;

    /**
     * ID for the post code edit field.
     */
    public static final int postcode_edt = R.id.postcode_edt;

    /**
     * ID of the menu item to launch the pre-order tab.
     */
    public static final int preorder_navigation_menu_item = R.id.preorder_navigation_menu_item;

    public static final int preview_container = R.id.preview_container;

    public static final int preview_image = R.id.preview_image;

    public static final int preview_image_placeholder = R.id.preview_image_placeholder;

    public static final int preview_progress = R.id.preview_progress;

    public static final int privacy_link = R.id.privacy_link;

    public static final int profile = R.id.profile;

    // progressBar sorts before progress_circular, progress_horizontal and progress_indicator
    // because B (66) is below the underscore (95). progressbar_view, with a small b (98), sorts
    // after all of them and is another distinct field.
    public static final int progressBar = R.id.progressBar;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_indicator = R.id.progress_indicator;

    public static final int progressbar_view = R.id.progressbar_view;

    public static final int question_base = R.id.question_base;

    public static final int question_instructions = R.id.question_instructions;

    public static final int question_required = R.id.question_required;

    /**
     * The question title.
     */
    public static final int question_title = R.id.question_title;

    public static final int questions = R.id.questions;

    public static final int radial = R.id.radial;

    public static final int radio = R.id.radio;

    public static final int range_container = R.id.range_container;

    public static final int rate = R.id.rate;

    public static final int rating_bar = R.id.rating_bar;

    public static final int rating_bar_container = R.id.rating_bar_container;

    public static final int rating_bar_text = R.id.rating_bar_text;

    public static final int raw_details = R.id.raw_details;

    public static final int remind = R.id.remind;

    public static final int report_a_problem_message_text_view = R.id.report_a_problem_message_text_view;

    public static final int restart = R.id.restart;

    public static final int reverse = R.id.reverse;

    public static final int right = R.id.right;

    public static final int right_16dp_guideline = R.id.right_16dp_guideline;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int right_text = R.id.right_text;

    public static final int right_vertical_guideline = R.id.right_vertical_guideline;

    public static final int rootView = R.id.rootView;

    public static final int rounded = R.id.rounded;

    public static final int row_body = R.id.row_body;

    public static final int row_icon = R.id.row_icon;

    public static final int row_message = R.id.row_message;

    public static final int row_subtitle = R.id.row_subtitle;

    public static final int row_title = R.id.row_title;

    public static final int satellite = R.id.satellite;

    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

    public static final int save_overlay_view = R.id.save_overlay_view;

    public static final int scale = R.id.scale;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    // scrollView, scrollable and scrolltext appear in that order because V (86), a (97) and t
    // (116) rank in that sequence. Only case separates scrollView from a possible scrollview, so
    // matching the exact spelling is required.
    public static final int scrollView = R.id.scrollView;

    public static final int scrollable = R.id.scrollable;

    public static final int scrolltext = R.id.scrolltext;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int select_your_station_text_view = R.id.select_your_station_text_view;

    public static final int selected = R.id.selected;

    public static final int send = R.id.send;

    public static final int send_button = R.id.send_button;

    public static final int sender_name = R.id.sender_name;

    public static final int separator = R.id.separator;

    public static final int settings_navigation_menu_item = R.id.settings_navigation_menu_item;

    public static final int shortcut = R.id.shortcut;

    /**
     * ID of the menu item to launch the sign out function.
     */
    public static final int sign_out_navigation_menu_item = R.id.sign_out_navigation_menu_item;

    public static final int slide = R.id.slide;

    public static final int smallLabel = R.id.smallLabel;

    public static final int snackbar_action = R.id.snackbar_action;

    public static final int snackbar_text = R.id.snackbar_text;

    public static final int spacer = R.id.spacer;

    public static final int splash_sheet_animation = R.id.splash_sheet_animation;

    public static final int splash_swoosh_animation = R.id.splash_swoosh_animation;

    /**
     * ID of the splash view root.
     */
    public static final int splash_view_root = R.id.splash_view_root;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int standard = R.id.standard;

    public static final int start = R.id.start;

    /**
     * ID of the menu item to launch the station finder tab.
     */
    public static final int station_finder_navigation_menu_item = R.id.station_finder_navigation_menu_item;

    public static final int status = R.id.status;

    public static final int status_bar_container = R.id.status_bar_container;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int status_body = R.id.status_body;

    public static final int stretch = R.id.stretch;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int submit_button = R.id.submit_button;


    public static final int survey_invalid_toast_root = R.id.survey_invalid_toast_root;

    public static final int survey_invalid_toast_text = R.id.survey_invalid_toast_text;

    public static final int survey_scrollview = R.id.survey_scrollview;

    public static final int survey_sent_action_icon = R.id.survey_sent_action_icon;

    public static final int survey_sent_action_text = R.id.survey_sent_action_text;

    public static final int survey_sent_toast_root = R.id.survey_sent_toast_root;

    public static final int switch_button = R.id.switch_button;

    // tabMode comes before tab_dots because M (77) sorts below the underscore (95), the same rule
    // that orders the other camelCase and underscore neighbours in this list.
    public static final int tabMode = R.id.tabMode;

    public static final int tab_dots = R.id.tab_dots;

    // The tag_ fields are ids like every other entry here: each is a number copied from R.id. The
    // shared prefix groups them only by name.
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int terrain = R.id.terrain;

    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

    // text, text2, textSpacerNoButtons, textSpacerNoTitle and text_body_receipt show the full
    // ordering rule. A shorter prefix comes first, then the digit 2 (50), then capital S (83),
    // then the underscore (95).
    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    public static final int text_body_receipt = R.id.text_body_receipt;

    public static final int text_input_end_icon = R.id.text_input_end_icon;

    public static final int text_input_start_icon = R.id.text_input_start_icon;

    public static final int text_message = R.id.text_message;

    public static final int text_title = R.id.text_title;

    public static final int textinput_counter = R.id.textinput_counter;

    public static final int textinput_error = R.id.textinput_error;

    public static final int textinput_helper_text = R.id.textinput_helper_text;

    public static final int thumbnail_progress = R.id.thumbnail_progress;

    public static final int thumbnail_progress_determinate = R.id.thumbnail_progress_determinate;

    public static final int time = R.id.time;

    // title, titleDividerNoCustom, title_template and title_text_view each read a separate R.id
    // member. titleDividerNoCustom sorts before title_template because D (68) is below the
    // underscore.
    public static final int title = R.id.title;

    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int title_text_view = R.id.title_text_view;

    public static final int toast_avatar = R.id.toast_avatar;

    public static final int toast_message = R.id.toast_message;

    public static final int toast_timestamp = R.id.toast_timestamp;

    public static final int toast_title = R.id.toast_title;

    public static final int toolbar = R.id.toolbar;

    public static final int toolbar_text_title = R.id.toolbar_text_title;

    public static final int toolbar_view = R.id.toolbar_view;

    // top is the lower-case partner of no field. TOP_END and TOP_START, far above, are distinct
    // names. topPanel sorts before top_horizontal_guideline because P (80) is below the underscore
    // (95).
    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int top_horizontal_guideline = R.id.top_horizontal_guideline;

    public static final int touch_outside = R.id.touch_outside;

    /**
     * ID for the town
     */
    public static final int town = R.id.town;

    /**
     * ID for the town edit field.
     */
    public static final int town_edt = R.id.town_edt;

    public static final int transition_current_scene = R.id.transition_current_scene;

    public static final int transition_layout_save = R.id.transition_layout_save;

    public static final int transition_position = R.id.transition_position;

    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

    public static final int transition_transform = R.id.transition_transform;

    public static final int unchecked = R.id.unchecked;

    public static final int uniform = R.id.uniform;

    public static final int unlabeled = R.id.unlabeled;

    public static final int up = R.id.up;

    public static final int validation_failed_border = R.id.validation_failed_border;

    public static final int value_selected = R.id.value_selected;

    public static final int view_offset_helper = R.id.view_offset_helper;

    public static final int view_pager = R.id.view_pager;

    public static final int visible = R.id.visible;

    /**
     * ID of the menu item to launch the wallet tab.
     */
    public static final int wallet_navigation_menu_item = R.id.wallet_navigation_menu_item;

    // web_view and webview are two fields reading two R.id members. web_view comes first because
    // the underscore (95) sorts below v (118). A caller must pick the spelling used by its layout.
    public static final int web_view = R.id.web_view;

    public static final int webview = R.id.webview;

    public static final int who_email = R.id.who_email;

    public static final int who_name = R.id.who_name;

    public static final int who_title = R.id.who_title;

    public static final int whocard_buttons = R.id.whocard_buttons;

    public static final int wide = R.id.wide;

    public static final int wrap = R.id.wrap;

    public static final int wrap_content = R.id.wrap_content;

    // yes closes the class. Adding a field here or anywhere else only compiles if R.id has a
    // member with the name given on the right-hand side. The new value is fixed when this class
    // initializes, or at compile time if that member is a constant.
    public static final int yes = R.id.yes;
}
