/*
 * Maps the colour names the wallet screens use to R.color ids. Each constant equals its R field,
 * so a renamed colour breaks compilation here. The names mix prefixed and plain forms and are kept
 * as R spells them.
 */
package com.bp.mobile.bpme.walletlibrary;

/** Colour ids the wallet screens use. The values are the app's resource ids. */
public final class WalletColors {
    public static final int bp_color_accent = R.color.bp_color_accent;
    public static final int bp_inactive_thumb = R.color.bp_inactive_thumb;
    public static final int bp_orange_optional_update = R.color.bp_orange_optional_update;
    public static final int bp_red = R.color.bp_red;
    public static final int bp_text_color_primary = R.color.bp_text_color_primary;
    public static final int bp_text_color_tertiary = R.color.bp_text_color_tertiary;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int greyTwo = R.color.greyTwo;
    public static final int trueGreen = R.color.trueGreen;
}
