package com.bp.mobile.bpme.walletlibrary;

/** Drawable ids of the wallet list screen. The values are the app's resource ids. */
public final class WalletDrawables {
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
}
