/*
 * Each constant holds the id of the same-named drawable in this library's R class, set once when
 * the class is initialised. The class has no methods and chooses nothing itself.
 */
package com.bp.mobile.bpme.commonlibrary;

/**
 * The common library's drawables, by name.
 */
public final class Drawables {
    /**
     * This is an int id, not an image: turn it into a Drawable through Resources or
     * ContextCompat.getDrawable with a Context before drawing.
     */
    public static final int fx_logo = R.drawable.fx_logo;
    public static final int ic_bpme_flat_logo = R.drawable.ic_bpme_flat_logo;
    public static final int ic_pay_with_point = R.drawable.ic_pay_with_point;
    public static final int fx_swoosh_new = R.drawable.fx_swoosh_new;
    public static final int ic_progress_background = R.drawable.ic_progress_background;
    public static final int ic_warning = R.drawable.ic_warning;
    public static final int rating_feedback_negative = R.drawable.rating_feedback_negative;
    public static final int rating_feedback_neutral = R.drawable.rating_feedback_neutral;
    public static final int rating_feedback_positive = R.drawable.rating_feedback_positive;
    public static final int splash = R.drawable.splash;
    /**
     * The card icons from here down are separate ids; nothing in this class maps a card brand or
     * type to one of them.
     */
    public static final int ic_card_amex = R.drawable.ic_card_amex;
    public static final int ic_card_bp_gasoline = R.drawable.ic_card_bp_gasoline;
    public static final int ic_card_bp_visa = R.drawable.ic_card_bp_visa;
    public static final int ic_card_discover = R.drawable.ic_card_discover;
    public static final int ic_card_maestro = R.drawable.ic_card_maestro;
    public static final int ic_card_mastercard = R.drawable.ic_card_mastercard;
    public static final int ic_card_paypal = R.drawable.ic_card_paypal;
    public static final int ic_card_visa = R.drawable.ic_card_visa;
    public static final int ic_fuel_card = R.drawable.ic_fuel_card;
    public static final int ic_ideal = R.drawable.ic_ideal;
}
