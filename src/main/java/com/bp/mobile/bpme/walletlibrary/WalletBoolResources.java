package com.bp.mobile.bpme.walletlibrary;

/** Bool resource ids the wallet features read. The values are the app's resource ids. */
public final class WalletBoolResources {
    public static final int toggle_fuel_cards_feature = R.bool.toggle_fuel_cards_feature;
}
