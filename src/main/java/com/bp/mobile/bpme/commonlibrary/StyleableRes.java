/*
 * Each group pairs an int[] of attribute ids with int indexes into it, all taken from this
 * library's R.styleable when the class is initialised. A custom view passes the array to
 * obtainStyledAttributes and reads each attribute from the returned TypedArray at the matching
 * index.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's custom view attributes (styleable arrays and indexes), by name.
 */
public final class StyleableRes {
    /**
     * Assigning an array copies only the reference, so this field and R.styleable.CustomRowItem
     * are the same array object; changing an element changes it for both.
     */
    public static final int[] CustomRowItem = R.styleable.CustomRowItem;
    /**
     * This index is valid only in the TypedArray made from CustomRowItem. Used with another
     * group's TypedArray, it reads whatever attribute sits at that position there.
     */
    public static final int CustomRowItem_iconLeft = R.styleable.CustomRowItem_iconLeft;
    public static final int CustomRowItem_title = R.styleable.CustomRowItem_title;
    public static final int CustomRowItem_subtitle = R.styleable.CustomRowItem_subtitle;
    public static final int CustomRowItem_messageBellow = R.styleable.CustomRowItem_messageBellow;
    public static final int CustomRowItem_isLoading = R.styleable.CustomRowItem_isLoading;
    public static final int CustomRowItem_iconPaddingTop = R.styleable.CustomRowItem_iconPaddingTop;
    public static final int CustomRowItem_iconPaddingStart = R.styleable.CustomRowItem_iconPaddingStart;

    /**
     * Same pattern: the DetailsRawWithSwitch_* indexes belong to the TypedArray made from this
     * array.
     */
    public static final int[] DetailsRawWithSwitch = R.styleable.DetailsRawWithSwitch;
    public static final int DetailsRawWithSwitch_text = R.styleable.DetailsRawWithSwitch_text;
    public static final int DetailsRawWithSwitch_checked = R.styleable.DetailsRawWithSwitch_checked;
    public static final int DetailsRawWithSwitch_raw_icon = R.styleable.DetailsRawWithSwitch_raw_icon;
    public static final int DetailsRawWithSwitch_style = R.styleable.DetailsRawWithSwitch_style;

    public static final int[] RewardsProgressbarView = R.styleable.RewardsProgressbarView;
    public static final int RewardsProgressbarView_left_text = R.styleable.RewardsProgressbarView_left_text;
    public static final int RewardsProgressbarView_right_text = R.styleable.RewardsProgressbarView_right_text;
    public static final int RewardsProgressbarView_left_text_color = R.styleable.RewardsProgressbarView_left_text_color;
    public static final int RewardsProgressbarView_left_text_style = R.styleable.RewardsProgressbarView_left_text_style;
    public static final int RewardsProgressbarView_right_text_style = R.styleable.RewardsProgressbarView_right_text_style;

    public static final int[] UnderlineTextView = R.styleable.UnderlineTextView;
    public static final int UnderlineTextView_underlineColor = R.styleable.UnderlineTextView_underlineColor;
    public static final int UnderlineTextView_thickness = R.styleable.UnderlineTextView_thickness;
    public static final int UnderlineTextView_paddingBottom = R.styleable.UnderlineTextView_paddingBottom;

    /**
     * The ViewWithPopupMenu_* indexes are likewise valid only against this array's TypedArray.
     */
    public static final int[] ViewWithPopupMenu = R.styleable.ViewWithPopupMenu;
    public static final int ViewWithPopupMenu_hint = R.styleable.ViewWithPopupMenu_hint;
    public static final int ViewWithPopupMenu_menu_to_load = R.styleable.ViewWithPopupMenu_menu_to_load;
    public static final int ViewWithPopupMenu_menu_array_to_load = R.styleable.ViewWithPopupMenu_menu_array_to_load;
}
